/*
 * Invokes runnable within supervisorScope, returning once all its children complete.
 */
package app.relay.tasks

import kotlinx.coroutines.supervisorScope

suspend fun supervisorScopeTask(runnable: ScopedRunnable, dispatchAtMs: Long) {
    supervisorScope { runnable.invoke(dispatchAtMs) }
}
