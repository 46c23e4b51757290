// Stands in for two R8-merged Ktor send handlers: kind 2 is HttpCallValidator's (every response
// validator sees the response of the call), kind 3 HttpRedirect's (3xx answers with a Location are
// followed, never from https down to http unless allowed, dropping Authorization across hosts).
@file:OptIn(io.ktor.utils.io.InternalAPI::class)

package G7

import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.HttpRedirectConfig
import io.ktor.client.plugins.HttpResponseRedirectEvent
import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.client.plugins.api.Send
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.authority
import io.ktor.http.isSecure
import io.ktor.http.takeFrom
import kotlin.coroutines.Continuation

class b_2(
    val captured: Any?,
    completion: Continuation<*>?,
    val kind: Int,
) : suspend (Send.Sender, HttpRequestBuilder) -> HttpClientCall {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(sender: Send.Sender, request: HttpRequestBuilder): HttpClientCall {
        when (kind) {
            2 -> {
                val call = sender.proceed(request)
                for (validator in captured as List<suspend (HttpResponse) -> Unit>) {
                    validator(call.response)
                }
                return call
            }
            else -> {
                val plugin = captured as ClientPluginBuilder<HttpRedirectConfig>
                val origin = sender.proceed(request)
                if (plugin.pluginConfig.checkHttpMethod && origin.request.method !in ALLOWED_FOR_REDIRECT) {
                    return origin
                }
                if (!origin.response.status.isRedirect()) {
                    return origin
                }
                var call = origin
                var requestBuilder = request
                val originProtocol = origin.request.url.protocol
                val originAuthority = origin.request.url.authority
                while (true) {
                    plugin.client.monitor.raise(HttpResponseRedirectEvent, call.response)
                    val location = call.response.headers[HttpHeaders.Location]
                    val previous = requestBuilder
                    requestBuilder = HttpRequestBuilder().apply {
                        takeFromWithExecutionContext(previous)
                        url.parameters.clear()
                        location?.let { url.takeFrom(it) }
                    }
                    if (!plugin.pluginConfig.allowHttpsDowngrade && originProtocol.isSecure() && !requestBuilder.url.protocol.isSecure()) {
                        return call
                    }
                    if (originAuthority != requestBuilder.url.authority) {
                        requestBuilder.headers.remove(HttpHeaders.Authorization)
                    }
                    call = sender.proceed(requestBuilder)
                    if (!call.response.status.isRedirect()) {
                        return call
                    }
                }
            }
        }
    }

    private fun HttpStatusCode.isRedirect(): Boolean = value in REDIRECT_STATUSES

    private companion object {
        val ALLOWED_FOR_REDIRECT = setOf(HttpMethod.Get, HttpMethod.Head)
        val REDIRECT_STATUSES = setOf(301, 302, 303, 307, 308)
    }
}
