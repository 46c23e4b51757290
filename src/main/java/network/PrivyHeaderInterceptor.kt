package network

import app.analytics.flow.ClientAnalyticsIdRepository as ClientConfig
import app.cache.CacheStore
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpHeaders

internal class PrivyHeaderInterceptor(
    private val ktorProvider: KtorProvider,
    private val clientAnalyticsIdRepository: ClientConfig,
    config: CacheStore
) : HeaderInterceptor {
    /** The app id held in [config]; blank until it is set. */
    override val config: AppIdProvider = AppIdProvider { config.snapshot() ?: "" }

    override val clientHolder: KtorProvider get() = ktorProvider

    override suspend fun applyHeaders(request: HttpRequestBuilder, auth: AuthToken) = addHeaders(request, auth)
 
    /**
     * Adds the analytics ID and client headers to every request, and a bearer token unless auth is
     * unauthenticated.
     */
    suspend fun addHeaders(
        request: HttpRequestBuilder,
        auth: AuthToken
    ) {
        // Always add client analytics ID
        this.addCaIdHeader(request)

        // Fixed client identifier; it stays at this value until the string is edited.
        request.headers.append("privy-client", "android:0.16.0")

        // Add authorization header if token provided
        if (auth != NoAuth) {
            // Any other AuthToken type throws IllegalStateException rather than sending the request without
            // a token.
            val token = (auth as? Authorization)?.accessToken
                ?: throw IllegalStateException("Unsupported auth token: $auth")
            request.headers.append(HttpHeaders.Authorization, "Bearer $token")
        }
    }

    /**
     * Suspends because fetching the client analytics ID is a suspend call.
     */
    private suspend fun addCaIdHeader(request: HttpRequestBuilder) {
        val clientAnalyticsId = this.clientAnalyticsIdRepository.getClientAnalyticsId()
        request.headers.append("privy-ca-id", clientAnalyticsId)
    }
}
