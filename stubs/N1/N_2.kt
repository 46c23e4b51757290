// Stands in for DataStore's DataStoreImpl under the name R8 gave it here (N1.N_2), as the merged
// init runner in shared.ApiClient (variant 2) drives it: h() = the inter-process coordinator whose
// b(block) runs the block under its lock; g(store, hasLock) = readDataOrHandleCorruption, the
// stored value as a state; f0 = the in-memory cache whose c(state) = tryUpdate keeps the newer
// state. The storage here is the value held in [stored].
package N1

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class N_2(initialValue: Any?) {
    @Volatile
    var stored: Any? = initialValue

    @Volatile
    private var version = 0

    private val coordinator = Coordinator()

    @JvmField
    val f0 = Cache()

    fun h(): Coordinator = coordinator

    /** Writes [value] to storage, as an init task's updateData does. */
    fun write(value: Any?) {
        stored = value
        version++
    }

    class Coordinator {
        private val mutex = Mutex()

        suspend fun b(block: suspend () -> Any?): Any? = mutex.withLock { block() }
    }

    class Cache {
        @Volatile
        var current: c_2? = null
            private set

        /** Keeps [state] unless the cache already holds a newer version. */
        @Synchronized
        fun c(state: c_2): c_2 {
            val held = current
            if (held == null || state.version >= held.version) {
                current = state
            }
            return current!!
        }
    }

    companion object {
        @JvmStatic
        fun g(store: N_2, hasWriteFileLock: Boolean): c_2 = c_2(store.stored, store.version)
    }
}
