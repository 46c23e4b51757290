// Stand-in for Compose's SnapshotStateObserver (androidx.compose.runtime.snapshots) under the name
// DispatchTask id 23 uses: each scope map records which scopes read which state objects; applied
// changes are queued, drainChanges() turns them into invalidated scopes, and the invalidated scopes
// are handed to the map's onChanged.
package app.snapshot

class StateObserver {
    val lock = Any()

    var sendingNotifications = false

    val scopeMaps = ArrayList<ScopeMap>()

    private val pendingChanges = ArrayDeque<Set<Any>>()

    class ScopeMap(val onChanged: (Any) -> Unit) {
        val readers = HashMap<Any, MutableSet<Any>>()
        val invalidated = LinkedHashSet<Any>()

        fun recordRead(scope: Any, state: Any) {
            readers.getOrPut(state) { LinkedHashSet() }.add(scope)
        }
    }

    /** Queues a set of changed state objects. */
    fun notifyChanges(changed: Set<Any>) {
        synchronized(lock) { pendingChanges.addLast(changed) }
    }

    /** Moves queued changes into the scope maps' invalidated sets; true if any scope was invalidated. */
    fun drainChanges(): Boolean = synchronized(lock) {
        var invalidatedAny = false
        while (pendingChanges.isNotEmpty()) {
            val changed = pendingChanges.removeFirst()
            for (map in scopeMaps) {
                for (state in changed) {
                    val scopes = map.readers[state] ?: continue
                    if (map.invalidated.addAll(scopes)) invalidatedAny = true
                }
            }
        }
        invalidatedAny
    }
}
