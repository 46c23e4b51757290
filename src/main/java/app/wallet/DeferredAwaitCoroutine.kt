/*
 * Wraps a deferred's await as a CoroutineScope suspend block returning Boolean.
 */
package app.wallet

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

fun awaitDeferred(deferred: CompletableDeferred<Boolean>): suspend CoroutineScope.() -> Boolean = { deferred.await() }
