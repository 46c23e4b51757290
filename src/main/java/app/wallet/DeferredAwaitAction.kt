/*
 * Wraps a CompletableDeferred as a suspending action that returns once it completes, ignoring the
 * scope.
 */
package app.wallet

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

class DeferredAwaitAction(private val deferred: CompletableDeferred<Any?>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        deferred.await()
    }
}
