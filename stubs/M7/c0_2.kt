// Stands in for HttpTimeout's send handler (Ktor): the plugin's request, connect and socket timeouts
// fill those the request leaves unset, and a request timeout cancels the call when it runs out.
package M7

import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.HttpTimeoutCapability
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.api.Send
import io.ktor.client.call.HttpClientCall
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.isWebsocket
import kotlin.coroutines.Continuation
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class c0_2(
    val requestTimeoutMillis: Long?,
    val connectTimeoutMillis: Long?,
    val socketTimeoutMillis: Long?,
    completion: Continuation<*>?,
) : suspend (Send.Sender, HttpRequestBuilder) -> HttpClientCall {
    override suspend fun invoke(sender: Send.Sender, request: HttpRequestBuilder): HttpClientCall {
        // Only a WebSocket URL skips the timeouts in this stub. Ktor's HttpTimeout also sends a
        // request whose body is ClientUpgradeContent straight on, without timeouts.
        if (request.url.protocol.isWebsocket()) {
            return sender.proceed(request)
        }
        var configuration = request.getCapabilityOrNull(HttpTimeoutCapability)
        if (configuration == null && (requestTimeoutMillis != null || connectTimeoutMillis != null || socketTimeoutMillis != null)) {
            configuration = HttpTimeoutConfig()
            request.setCapability(HttpTimeoutCapability, configuration)
        }
        configuration?.apply {
            connectTimeoutMillis = connectTimeoutMillis ?: this@c0_2.connectTimeoutMillis
            socketTimeoutMillis = socketTimeoutMillis ?: this@c0_2.socketTimeoutMillis
            requestTimeoutMillis = requestTimeoutMillis ?: this@c0_2.requestTimeoutMillis
            val requestTimeout = requestTimeoutMillis
            if (requestTimeout != null && requestTimeout != HttpTimeoutConfig.INFINITE_TIMEOUT_MS) {
                val executionContext = request.executionContext
                val killer = sender.launch {
                    delay(requestTimeout)
                    val cause = HttpRequestTimeoutException(request)
                    executionContext.cancel(cause.message!!, cause)
                }
                request.executionContext.invokeOnCompletion { killer.cancel() }
            }
        }
        return sender.proceed(request)
    }
}
