/*
 * Holds the Ktor HttpClient, which the header interceptor exposes as clientHolder.
 */
package network

import io.ktor.client.HttpClient

data class KtorProvider(
    val httpClient: HttpClient
)
