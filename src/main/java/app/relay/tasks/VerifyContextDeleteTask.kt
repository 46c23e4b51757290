/*
 * Calls the runnable's verifyContextStorageRepository delete, passing dispatchAtMs.
 */
package app.relay.tasks

suspend fun verifyContextDeleteTask(self: ScopedRunnable, dispatchAtMs: Long) {
    self.verifyContextStorageRepository.delete(dispatchAtMs)
}
