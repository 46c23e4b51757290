package config

import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.client.request.header
import io.ktor.http.ContentType
import io.ktor.http.contentType
import headers.RequestHeaderConfig
import logging.Logger

/**
 * The configuration blocks of the SDK's HTTP client and stores are single-argument lambdas of the
 * merged [app.dispatch.SwitchLambda] group, chosen by kind.
 */
typealias ConfigBlock = app.dispatch.SwitchLambda

/**
 * A configuration block bound to one value, chosen by [kind]: 17 makes the SDK's request logger
 * plugin log each request and response to the [value] logger, 11 gives every request the base URL
 * and the app id header (the one the wallet client signs) of the [value] header config, with JSON
 * bodies, 7 closes the [value] engine when the client's job completes.
 */
class BoundConfigBlock(val kind: Int, val value: Any?) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(target: Any?) {
        // Any other kind leaves target untouched.
        when (kind) {
            17 -> {
                // Kind 17 logs only at debug level: the method and full URL of each request, then
                // the status and URL of each response.
                val logger = value as Logger
                (target as ClientPluginBuilder<Any>).apply {
                    onRequest { request, _ ->
                        logger.debug("HTTP ${request.method.value} ${request.url.buildString()}")
                    }
                    onResponse { response ->
                        logger.debug("HTTP ${response.status.value} ${response.call.request.url}")
                    }
                }
            }
            11 -> {
                val headers = value as RequestHeaderConfig
                (target as DefaultRequest.DefaultRequestBuilder).apply {
                    // A request's relative path resolves against this base URL.
                    url(headers.environment.url)
                    // Every request carries appId under privy-app-id.
                    header("privy-app-id", headers.appId)
                    contentType(ContentType.Application.Json)
                }
            }
            // Kind 7 ignores target; closing the engine releases its resources, so it may run only
            // once the client's job is done.
            7 -> (value as HttpClientEngine).close()
        }
    }
}
