/*
 * Runs a loopback HTTP server on a port the system picks and handles requests on a cached thread
 * pool. It also builds an auth API client wired the same way as the SDK's, pointed at that server.
 * A test sets answer before the client sends. To hold a refresh, it also swaps in a refreshGate
 * with a nonzero count. It reads calls afterwards and closes the server when done. session and
 * error build the JSON bodies that answer usually returns.
 */
package app.auth2

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.analytics.flow.ClientAnalyticsIdDataStoreHolder
import app.analytics.flow.ClientAnalyticsIdRepository
import app.cache.CacheStore
import com.sun.net.httpserver.HttpServer
import dto.JsonProvider
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.resources.Resources
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.file.Files
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import logging.Logger
import mapping.AuthResultMapper
import network.KtorProvider
import network.PrivyHeaderInterceptor
import shared.ApiClient

/**
 * A test HTTP server for the auth API routes: each route answers what [answer] gives for it
 * (status and JSON body), and every request is recorded in [calls] as "route Bearer-token".
 * Requests to "sessions" wait for [refreshGate] first, so a test can hold a refresh in flight.
 */
class ScriptedAuthServer : AutoCloseable {
    /**
     * Port 0 makes the system choose a free port, which baseUrl reads back. A backlog of 0 leaves
     * the queue length to the system default.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val calls = CopyOnWriteArrayList<String>()
    /**
     * This error is the companion's body builder. Until a test replaces answer, every route gets
     * 404 with a not_found code.
     */
    var answer: (String) -> Pair<Int, String> = { 404 to error("not_found") }
    /**
     * With a count of 0, await returns at once, so refreshes pass straight through. A test holds
     * them by assigning a latch with a count and counting it down later.
     */
    var refreshGate = CountDownLatch(0)

    /**
     * The port is read from the bound socket on each access. The trailing slash lets relative
     * request paths append under /api/v1/.
     */
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/api/v1/"

    init {
        // A cached pool gives each waiting request its own thread, so a "sessions" call blocked on
        // refreshGate does not stop other routes from answering.
        server.executor = java.util.concurrent.Executors.newCachedThreadPool()
        server.createContext("/api/v1/") { exchange ->
            val route = exchange.requestURI.path.removePrefix("/api/v1/").trim('/')
            // A request without an Authorization header gives null here. listOfNotNull then drops
            // it, so the entry is the bare route rather than "route null".
            val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
            calls += listOfNotNull(route, token).joinToString(" ")
            // The call is recorded before the wait. A test can therefore see that a refresh
            // arrived while it is still held.
            if (route == "sessions") refreshGate.await()
            // answer is read on every request, so a test may change it between calls.
            val (status, body) = answer(route)
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The length is the byte count, not the character count, so bodies with non-ASCII text
            // are framed correctly.
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    /**
     * A delay of 0 stops the server at once, without waiting for open exchanges to finish.
     */
    override fun close() = server.stop(0)

    /** The auth API client as the SDK builds it, pointed at this server. */
    fun apiClient(): ApiClient = apiClient(baseUrl)

    companion object {
        /** The auth API client as the SDK builds it, pointed at [baseUrl]. */
        fun apiClient(baseUrl: String): ApiClient {
            // With expectSuccess set, any non-2xx status, such as the default 404, surfaces as a
            // failure in the client rather than being decoded as a body.
            val http = HttpClient(OkHttp) {
                expectSuccess = true
                install(ContentNegotiation) { json(JsonProvider().json) }
                install(Resources)
                defaultRequest {
                    url(baseUrl)
                    contentType(ContentType.Application.Json)
                }
            }
            // Each client gets a fresh temporary directory for its analytics id file, because
            // DataStore allows only one active store per file.
            val dir = Files.createTempDirectory("caid").toFile()
            val ids = ClientAnalyticsIdRepository(
                ClientAnalyticsIdDataStoreHolder(PreferenceDataStoreFactory.create(produceFile = { dir.resolve("caid.preferences_pb") })),
            )
            val transport = PrivyHeaderInterceptor(KtorProvider(http), ids, CacheStore(0).apply { set("app-1") })
            return ApiClient(transport, Logger(), JsonProvider(), AuthResultMapper(Logger()))
        }

        // Null access or refresh values are written as JSON null, unquoted. For example,
        // session("set", "a", null) yields "token":"a","refresh_token":null. Values are inserted
        // without escaping, so they must not contain quotes.
        fun session(action: String, access: String?, refresh: String?, userId: String = "did:user:1"): Pair<Int, String> =
            200 to """{"user":{"id":"$userId","linked_accounts":[],"mfa_methods":[]},""" +
                """"token":${access?.let { "\"$it\"" }},"refresh_token":${refresh?.let { "\"$it\"" }},""" +
                """"identity_token":null,"session_update_action":"$action"}"""

        // error("x") gives {"code":"x","error":"x"}. data is inserted as raw JSON, so passing "{}"
        // appends ,"data":{}.
        fun error(code: String, data: String? = null): String =
            """{"code":"$code","error":"$code"${data?.let { ",\"data\":$it" } ?: ""}}"""
    }
}
