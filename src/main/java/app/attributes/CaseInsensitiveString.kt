/*
 * A String wrapper whose equality ignores letter case, while toString returns the spelling as
 * given.
 */
package app.attributes

class CaseInsensitiveString(
    val value: String,
) {
    val hash: Int

    /**
     * The hash uses lowercased chars, so "Ab" and "aB" both give 31 * 97 + 98 = 3105.
     */
    init {
        var result = 0
        value.forEach {
            result = 31 * result + it.lowercaseChar().code
        }
        hash = result
    }

    override fun equals(other: Any?): Boolean {
        if (other !is CaseInsensitiveString) {
            return false
        }

        return true == other.value?.equals(value, ignoreCase = true)
    }

    override fun hashCode(): Int = hash

    override fun toString(): String {
        return value
    }
}
