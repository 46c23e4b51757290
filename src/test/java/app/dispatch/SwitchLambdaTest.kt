/*
 * Pins down what several SwitchLambda cases do when run as configuration blocks. Case 5 sets up a
 * Json for auth types, 27 sets HTTP timeouts, and 16 configures an OkHttp builder. Case 28 is
 * installed as a content-negotiation block. block casts a SwitchLambda to a receiver lambda of the
 * type a library call expects, so one class serves as each of these blocks. The last test combines
 * cases 27, 28 and 16 in a Ktor client and reads a JSON body from a loopback server.
 */
package app.dispatch

import auth.session.EmailAddressAccount
import auth.session.LinkedAccount
import auth.session.MfaMethod
import auth.session.SmsMfaMethod
import auth.session.UnknownAccount
import com.sun.net.httpserver.HttpServer
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.request.get
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class SwitchLambdaTest {
    @Serializable
    data class Quote(val symbol: String, val price: Double)

    @Suppress("UNCHECKED_CAST")
    private fun <T> block(kind: Int) = SwitchLambda(kind) as T.() -> Unit

    @Test
    fun authJsonDecodesAccountsAndMfaMethodsByTypeWithUnknownFallback() {
        val json = Json(builderAction = block(5))
        val accounts = json.decodeFromString(
            ListSerializer(PolymorphicSerializer(LinkedAccount::class)),
            """[{"type":"email","address":"a@b.co","verified_at":1},{"type":"farcaster","fid":7}]""",
        )
        // The unknown type "farcaster" decodes to UnknownAccount carrying that name instead of
        // failing. The email account compares equal to one built from its address alone.
        assertEquals(listOf(EmailAddressAccount("a@b.co"), UnknownAccount("farcaster")), accounts)
        val method = json.decodeFromString(PolymorphicSerializer(MfaMethod::class), """{"type":"sms","verified_at":5}""")
        // The "sms" type maps to SmsMfaMethod with verified_at 5.
        assertEquals(SmsMfaMethod(5), method)
    }

    @Test
    fun timeoutBlockSetsRequestAndSocketTimeoutsToSixtySeconds() {
        val config = HttpTimeoutConfig()
        block<HttpTimeoutConfig>(27).invoke(config)
        assertEquals(60_000L, config.requestTimeoutMillis)
        assertEquals(60_000L, config.socketTimeoutMillis)
        // The connect timeout stays unset.
        assertNull(config.connectTimeoutMillis)
    }

    @Test
    fun engineBlockTurnsOffRedirectsAndKeepsRetrying() {
        val builder = OkHttpClient.Builder()
        SwitchLambda(16).invoke(builder)
        val client = builder.build()
        assertFalse(client.followRedirects)
        assertFalse(client.followSslRedirects)
        // OkHttp retries on connection failure by default, so this checks that case 16 leaves that
        // on.
        assertTrue(client.retryOnConnectionFailure)
    }

    @Test
    fun clientWithTheJsonBlockReadsJsonBodiesIgnoringUnknownKeys() {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/quote") { exchange ->
            val body = """{"symbol":"DOT","price":4.5,"volume":12}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        val client = HttpClient(OkHttp) {
            install(HttpTimeout, block<HttpTimeoutConfig>(27))
            install(ContentNegotiation, block<ContentNegotiationConfig>(28))
            // Case 16 is applied to the engine's OkHttp builder.
            engine { config { SwitchLambda(16).invoke(this) } }
        }
        try {
            val quote = runBlocking { client.get("http://127.0.0.1:${server.address.port}/quote").body<Quote>() }
            // Decoding succeeds despite "volume", so the case 28 setup ignores unknown keys.
            assertEquals(Quote("DOT", 4.5), quote)
        } finally {
            // Closing in finally frees the client and the server even when the assert fails.
            client.close()
            server.stop(0)
        }
    }
}
