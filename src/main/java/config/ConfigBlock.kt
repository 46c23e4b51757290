package config

import androidx.datastore.preferences.core.emptyPreferences
import dto.JsonProvider
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.LoggingConfig
import io.ktor.client.request.header
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import headers.RequestHeaderConfig
import logging.Logger

/**
 * The configuration blocks of the SDK's HTTP client and stores, chosen by [kind]: 27 sets the
 * request timeouts, 10 registers the SDK's JSON on a content-negotiation config, 28 sets what the
 * HTTP log shows, 16 keeps the OkHttp client's defaults, and 3 is the auth-session store's
 * replacement for a corrupted file (empty preferences).
 */
class ConfigBlock(val kind: Int) : (Any?) -> Unit {
    override fun invoke(config: Any?) {
        when (kind) {
            27 -> (config as HttpTimeoutConfig).apply {
                requestTimeoutMillis = REQUEST_TIMEOUT_MILLIS
                connectTimeoutMillis = CONNECT_TIMEOUT_MILLIS
                socketTimeoutMillis = REQUEST_TIMEOUT_MILLIS
            }
            10 -> if (config is ContentNegotiationConfig) config.json(JsonProvider().json)
            28 -> (config as LoggingConfig).level = LogLevel.INFO
            else -> Unit
        }
    }

    /** The value a corrupted store file is replaced with. */
    fun produce(cause: Any?): Any = emptyPreferences()

    private companion object {
        const val REQUEST_TIMEOUT_MILLIS = 30_000L
        const val CONNECT_TIMEOUT_MILLIS = 10_000L
    }
}

/**
 * A configuration block bound to one value, chosen by [kind]: 17 makes the SDK's request logger
 * plugin log each request and response to the [value] logger, 11 gives every request the base URL
 * and the app id header (the one the wallet client signs) of the [value] header config, with JSON
 * bodies, 7 closes the [value] engine when the client's job completes.
 */
class BoundConfigBlock(val kind: Int, val value: Any?) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(target: Any?) {
        when (kind) {
            17 -> {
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
                    url(headers.environment.url)
                    header("privy-app-id", headers.appId)
                    contentType(ContentType.Application.Json)
                }
            }
            7 -> (value as HttpClientEngine).close()
        }
    }
}
