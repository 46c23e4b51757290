/*
 * Identifies a typed attribute value by its name and its TypeInfo together, so keys with the same
 * name but different types never match as equal.
 */
package app.attributes

/**
 * A key of a value of type [T] associated with attributes.
 */
public class AttributeKey<T : Any>(public val name: String, public val type: io.ktor.util.reflect.TypeInfo) {

    init {
        // Empty or whitespace-only names throw IllegalArgumentException here.
        require(!name.isBlank()) { "Name can't be blank" }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AttributeKey<*>) return false

        if (name != other.name) return false
        if (type != other.type) return false
        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "AttributeKey: $name"
    }
}
