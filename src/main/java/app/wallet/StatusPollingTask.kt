/*
 * Ignores the coroutine scope and returns whatever source.load() returns.
 */
package app.wallet

import app.auth3.AppContext
import kotlinx.coroutines.CoroutineScope

class StatusPollingTask(val source: AppContext) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = source.load()
}
