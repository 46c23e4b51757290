// Stands in for Ktor's HttpClient constructor as the auth SDK's client setup (ServiceProvider) calls it.
package httpclient

import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine

fun Client(engine: HttpClientEngine, config: ClientConfig): HttpClient = HttpClient(engine, config.ktorConfig)
