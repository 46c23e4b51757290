package app.attributes

import java.util.concurrent.ConcurrentHashMap

/**
 * Thread-safe store of values by [AttributeKey].
 */
public class AttributeStore {

    @JvmField
    public val map: ConcurrentHashMap<AttributeKey<out Any>, Any> = ConcurrentHashMap()

    /**
     * Gets a value by [key] attribute, or null if the value is not present.
     *
     * The key *must match exactly* the key used to put the value.
     */
    @Suppress("UNCHECKED_CAST")
    public fun <T : Any> getOrNull(key: AttributeKey<T>): T? {
        // The cast is unchecked. put accepts any value for a key, so a mismatched value fails
        // later at the caller.
        return getMap()[key] as T?
    }

    public fun put(key: AttributeKey<out Any>, value: Any) {
        getMap()[key] = value
    }

    /**
     * Two threads may both run block. putIfAbsent keeps only the first result and returns it to
     * both, and the other is discarded.
     */
    public fun computeIfAbsent(key: AttributeKey<out Any>, block: () -> Any): Any {
        var instance = map.get(key)
        if (instance != null) {
            return instance
        }
        instance = block.invoke()
        val alreadyStored = map.putIfAbsent(key, instance)
        if (alreadyStored != null) {
            return alreadyStored
        }
        return instance
    }

    public fun getMap(): MutableMap<AttributeKey<out Any>, Any> = map

    public fun <T : Any> getOrFail(key: AttributeKey<T>): T {
        // This throws IllegalStateException when no value is stored under an equal key.
        return getOrNull(key) ?: throw IllegalStateException("No instance for key $key")
    }
}
