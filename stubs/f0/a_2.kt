// Stands in for Ktor's file-private io.ktor.util.Entry (kind 1 of an R8-merged class): the
// key/value pair that CaseInsensitiveMap's entry views hand out.
package f0

class a_2<K, V>(
    @JvmField val kind: Int,
    override val key: K,
    value: V,
) : MutableMap.MutableEntry<K, V> {
    override var value: V = value
        private set

    override fun setValue(newValue: V): V {
        val old = value
        value = newValue
        return old
    }

    override fun hashCode(): Int = 527 + key.hashCode() + value.hashCode()

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is Map.Entry<*, *>) return false
        return other.key == key && other.value == value
    }

    override fun toString(): String = "$key=$value"
}
