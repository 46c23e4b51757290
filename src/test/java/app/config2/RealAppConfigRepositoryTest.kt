/*
 * Checks the app config repository against a loopback server that returns one fixed config for any
 * /api/v1/ path and records every path it sees. The transport reads the app id from a mutable
 * field each time and adds no headers, so a test can blank the id before fetching. Tests read
 * paths to count how many requests went out and where.
 */
package app.config2

import com.sun.net.httpserver.HttpServer
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.serialization.kotlinx.json.json
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import logging.Logger
import network.AppIdProvider
import network.AuthToken
import network.HeaderInterceptor
import network.KtorProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class RealAppConfigRepositoryTest {
    private val paths = CopyOnWriteArrayList<String>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/api/v1/") { exchange ->
            paths += exchange.requestURI.path
            // The mode string must map to USER_CONTROLLED_SERVER_WALLETS_ONLY. "name" is an extra
            // field.
            val body = """{"embedded_wallet_config":{"mode":"user-controlled-server-wallets-only"},"name":"Test"}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }
    private var appId = "app-1"
    private val transport = object : HeaderInterceptor {
        // The lambda reads appId on every call, so a test's later change is seen.
        override val config = AppIdProvider { appId }
        override val clientHolder = KtorProvider(HttpClient(OkHttp) {
            // ignoreUnknownKeys lets the client decode a response that has fields its types lack.
            install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) }
            defaultRequest { url("http://127.0.0.1:${server.address.port}/api/v1/") }
        })
        override suspend fun applyHeaders(request: HttpRequestBuilder, auth: AuthToken) {}
    }

    @After
    fun tearDown() = server.stop(0)

    @Test
    fun configIsFetchedOnceAndCached() = runBlocking {
        val repository: AppConfigRepository = RealAppConfigRepository(Logger("test"), transport, "app-1")
        val config = repository.fetchConfig().getOrThrow()
        assertEquals(WalletMode.USER_CONTROLLED_SERVER_WALLETS_ONLY, config.embeddedWalletConfig.mode)
        // The second fetch returns an equal config while paths still holds one entry, so it was
        // served from the cache.
        assertEquals(config, repository.fetchConfig().getOrThrow())
        // The path is built from the id: "app-1" gives /api/v1/apps/app-1.
        assertEquals(listOf("/api/v1/apps/app-1"), paths)
    }

    @Test
    fun aBlankAppIdSendsNothingAndFails() = runBlocking {
        // The provider's blank id fails the fetch before any request, even though "app-1" is
        // passed to the constructor.
        appId = ""
        assertTrue(RealAppConfigRepository(Logger("test"), transport, "app-1").fetchConfig().isFailure)
        assertTrue(paths.isEmpty())
    }
}
