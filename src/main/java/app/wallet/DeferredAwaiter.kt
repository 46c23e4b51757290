/*
 * Suspends until the wrapped deferred completes, then returns its result.
 */
package app.wallet

import kotlinx.coroutines.CompletableDeferred

class DeferredAwaiter(private val deferred: CompletableDeferred<Any>) {
    suspend fun await(): Any = deferred.await()
}
