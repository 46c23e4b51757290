/*
 * Holds a volatile map, initially the library's internal empty map, and looks up values by
 * AuthConfig key.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.cache

import app.config.AuthConfig
import kotlin.collections.EmptyMap
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class MapStore {
    @Volatile
    private var current: Any = EmptyMap

    @Suppress("UNCHECKED_CAST")
    fun get(key: AuthConfig): Any? {
        // While current is the empty map, every lookup returns null.
        return (current as Map<Any?, Any?>)[key]
    }

    companion object {
        init {
            AtomicReferenceFieldUpdater.newUpdater(MapStore::class.java, Any::class.java, "current")
        }
    }
}
