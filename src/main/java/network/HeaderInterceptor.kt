package network

import io.ktor.client.request.HttpRequestBuilder

/**
 * What a client of the SDK's HTTP transport reads: the app id, the Ktor client and the common
 * headers. [PrivyHeaderInterceptor] is the SDK's transport and should implement this.
 */
interface HeaderInterceptor {
    val config: AppIdProvider
    val clientHolder: KtorProvider
    suspend fun applyHeaders(request: HttpRequestBuilder, auth: AuthToken)
}

/**
 * The app id the SDK was configured with; blank when it was not.
 */
fun interface AppIdProvider {
    /**
     * Blank means not configured; calls then return NotConfiguredError without sending a request.
     */
    fun appId(): String
}
