// Stands in for HttpCallValidator's request-error (kind 0) and receive-error (kind 1) handlers
// (Ktor): every registered exception handler sees the failure, which is then passed on.

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER", "EXPOSED_PARAMETER_TYPE")

package M7

import io.ktor.client.plugins.ExceptionHandlerWrapper
import io.ktor.client.plugins.HandlerWrapper
import io.ktor.client.plugins.RequestExceptionHandlerWrapper
import io.ktor.client.request.HttpRequest
import kotlin.coroutines.Continuation

class z_2(
    val handlers: List<HandlerWrapper>,
    completion: Continuation<*>?,
    val kind: Int,
) : suspend (HttpRequest, Throwable) -> Throwable? {
    /**
     * The cause goes on as given; Ktor first unwraps a CancellationException to its cause.
     */
    override suspend fun invoke(request: HttpRequest, cause: Throwable): Throwable? {
        for (handler in handlers) {
            when (handler) {
                is ExceptionHandlerWrapper -> handler.handler.invoke(cause)
                is RequestExceptionHandlerWrapper -> handler.handler.invoke(cause, request)
            }
        }
        return cause
    }
}
