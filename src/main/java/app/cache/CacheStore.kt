package app.cache

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/**
 * One observable value of the SDK's app state: a string (read with [snapshot], e.g. the client id
 * the session refresh needs) or a flag (observed through [flow], e.g. "restore finished").
 */
class CacheStore(val kind: Int) {
    /**
     * Starts null, so flow emits false until set.
     */
    private val value = MutableStateFlow<Any?>(null)

    /** True while the held value is the flag `true`. */
    val flow: Flow<Boolean> = value.map { it == true }

    /**
     * Non-string values, flags included, read as null.
     */
    fun snapshot(): String? = value.value as? String

    fun set(newValue: Any?) {
        value.value = newValue
    }
}
