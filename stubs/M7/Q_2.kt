// Stands in for HttpRequestLifecycle's setup-request-context handler (Ktor): each request runs in
// its own job under the client's engine job, which ends when the request does.

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER", "EXPOSED_PARAMETER_TYPE")

package M7

import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.client.request.HttpRequestBuilder
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

class Q_2(
    val plugin: ClientPluginBuilder<*>,
    completion: Continuation<*>?,
) : suspend (HttpRequestBuilder, suspend () -> Unit) -> Unit {
    override suspend fun invoke(request: HttpRequestBuilder, proceed: suspend () -> Unit) {
        val executionContext = SupervisorJob(request.executionContext)
        val clientEngineJob = plugin.client.coroutineContext[Job]!!
        val handler = clientEngineJob.invokeOnCompletion { cause ->
            if (cause != null) executionContext.cancel("Engine failed", cause) else executionContext.complete()
        }
        executionContext.invokeOnCompletion { handler.dispose() }
        try {
            request.executionContext = executionContext
            proceed()
        } catch (cause: Throwable) {
            executionContext.completeExceptionally(cause)
            throw cause
        } finally {
            executionContext.complete()
        }
    }
}
