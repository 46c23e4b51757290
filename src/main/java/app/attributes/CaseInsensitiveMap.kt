/*
 * Wraps each String key in a CaseInsensitiveString before it reaches a LinkedHashMap, so keys that
 * differ only in letter case share one entry and iteration follows insertion order. The entries
 * and keys views convert between wrapped and plain forms through pairs of MappingFunction kinds,
 * while values are handed out unchanged.
 */
package app.attributes

import java.util.LinkedHashMap

/**
 * MutableMap with case-insensitive String keys.
 */
class CaseInsensitiveMap : MutableMap<String, Any> {
    /**
     * Putting a value under a differently cased key keeps the first spelling, because
     * LinkedHashMap.put does not replace an existing key object.
     */
    val map = LinkedHashMap<CaseInsensitiveString, Any>()

    override fun clear() = map.clear()

    override fun containsKey(key: String): Boolean = map.containsKey(
        CaseInsensitiveString(key),
    )

    override fun containsValue(value: Any): Boolean = map.containsValue(value)

    override val entries: MutableSet<MutableMap.MutableEntry<String, Any>>
        get() = DelegatingMutableSet(map.entries, MappingFunction(0), MappingFunction(1))

    /**
     * Only another CaseInsensitiveMap can be equal; a plain Map with the same content is not.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null || other !is CaseInsensitiveMap) {
            return false
        }

        return other.map == map
    }

    override fun get(key: String): Any? = map[CaseInsensitiveString(key)]

    override fun hashCode(): Int = map.hashCode()

    override fun isEmpty(): Boolean = map.isEmpty()

    override val keys: MutableSet<String>
        get() = DelegatingMutableSet(map.keys, MappingFunction(2), MappingFunction(3))

    override fun put(key: String, value: Any): Any? {
        return map.put(CaseInsensitiveString(key), value)
    }

    override fun putAll(from: Map<out String, Any>) {
        from.entries.forEach {
            val value = it.value
            map.put(CaseInsensitiveString(it.key), value)
        }
    }

    override fun remove(key: String): Any? = map.remove(CaseInsensitiveString(key))

    override val size: Int
        get() = map.size

    override val values: MutableCollection<Any>
        get() = map.values
}
