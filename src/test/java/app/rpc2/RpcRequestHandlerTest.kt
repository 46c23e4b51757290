/*
 * Runs RpcRequestHandler and WalletApiClient against a local HTTP server. The server records each
 * request's path, body and privy-authorization-signature header, then answers with the JSON in
 * answer. The handler builds the request, and WalletApiClient signs it with NativeUserSigner,
 * using the private key that signerKeys returns. The request then goes through the Ktor client in
 * transport to the server. The tests check how the answer is mapped, what body is sent, and that
 * the signature header verifies with the generated public key over the url, headers and body
 * object. They also check that bad input is refused before any request is sent.
 */
package app.rpc2

import app.accounts.AuthenticatedBlock
import app.accounts.SessionRepository
import app.accounts.SessionState
import app.auth2.AccessTokenType
import app.auth2.AuthState
import app.auth2.InternalPrivyUser
import app.auth2.SessionData
import app.rpc.message.RpcRequest
import app.rpc.message.RpcResponse
import app.wallet.client.WalletApiClient
import app.wallet.embedded.WalletConfig
import app.wallet.request.SolanaSignAndSendTransaction
import app.wallet.request.SolanaSignAndSendTransaction2
import i9.SignAndSendTransactionRpcParams
import i9.SignAndSendTransactionRpcResponse
import com.sun.net.httpserver.HttpServer
import dto.JsonProvider
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.KeyPairGenerator
import java.security.Signature
import java.security.spec.ECGenParameterSpec
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import logging.Logger
import network.AppIdProvider
import network.AuthToken
import network.Config
import network.HeaderInterceptor
import network.KtorProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import serialization.canonicalize
import valrinix.NativeUserSigner
import valrinix.PersistedUserSignerKey
import valrinix.SignerKeyRepository

class RpcRequestHandlerTest {
    /**
     * A new P-256 key pair is made for each test instance; its private half reaches the signer as
     * Base64 of the key's encoded form, and its public half verifies the header.
     */
    private val keys = KeyPairGenerator.getInstance("EC").apply { initialize(ECGenParameterSpec("secp256r1")) }.generateKeyPair()
    /**
     * The server appends from its own handler thread while the test thread reads, so the list is a
     * copy-on-write one.
     */
    private val received = CopyOnWriteArrayList<Triple<String, String, String?>>()
    /** What the endpoint answers. */
    @Volatile private var answer = """{"method":"personal_sign","data":{"signature":"0x5167","encoding":"hex"}}"""

    /** The wallet API's RPC endpoint as far as this test needs it: it answers [answer]. */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        // A context on "/api/v1/" takes every path beneath it, so any wallet endpoint ends up
        // here; the third element is null when the request carries no signature header.
        createContext("/api/v1/") { exchange ->
            received += Triple(exchange.requestURI.path, exchange.requestBody.readBytes().decodeToString(), exchange.requestHeaders.getFirst("privy-authorization-signature"))
            val body = answer.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The status is always 200 with the exact body length, so the refusal test can only
            // pass by the handler never sending a request at all.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        // Port 0 in create lets the system pick a free port, which transport reads back through
        // server.address.port.
        start()
    }
    /**
     * "access-1" is the access token these fixed session data carry; the tests pass the same token
     * to the handler.
     */
    private val session = SessionData(InternalPrivyUser("u1", arrayListOf(), arrayListOf()), "access-1", "refresh-1", null, AccessTokenType.EMAIL)
    private val sessions = object : SessionRepository {
        override val sessionState: StateFlow<SessionState> = MutableStateFlow(SessionState.Loading)
        // Every authenticated block runs at once with the fixed session, with no refresh or
        // sign-in.
        override suspend fun withAuthentication(block: AuthenticatedBlock): Result<Any?> = block(session)
        override suspend fun refresh(): SessionState = sessionState.value
        override suspend fun signOut() {}
        override suspend fun fetchAuthTokens(): Result<SessionData> = Result.success(session)
        override fun mapAuthState(state: AuthState): SessionState = sessionState.value
    }
    private val signerKeys = object : SignerKeyRepository {
        // Each call returns the same key, whatever the user id and access token.
        override suspend fun getSignerKey(userId: String, accessToken: String) =
            Result.success(PersistedUserSignerKey(Base64.getEncoder().encodeToString(keys.private.encoded), Long.MAX_VALUE))
    }
    private val transport = object : HeaderInterceptor {
        // The app id "app-1" is the privy-app-id header value that the signed object in the first
        // test expects.
        override val config = AppIdProvider { "app-1" }
        override val clientHolder = KtorProvider(HttpClient(OkHttp) {
            install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) }
            defaultRequest {
                // Requests go to the local server, but the signed object uses
                // Config.Production.url, so the signature covers the production URL rather than
                // the host actually called.
                url("http://127.0.0.1:${server.address.port}/api/v1/")
                contentType(ContentType.Application.Json)
            }
        })
        // applyHeaders adds nothing, so the only headers are the JSON content type set here and
        // whatever WalletApiClient adds itself.
        override suspend fun applyHeaders(request: HttpRequestBuilder, auth: AuthToken) {}
    }
    private val handler = RpcRequestHandler(
        WalletApiClient(transport, NativeUserSigner(signerKeys, Logger("test"), sessions), "app-1", Config.Production, JsonProvider()),
    )

    @After
    fun tearDown() = server.stop(0)

    @Test
    fun personalSignIsSentSignedToTheWalletsRpcEndpoint() = runBlocking {
        // The message goes out as a hex string with a 0x prefix; the server sees it without the
        // prefix, under params.message.
        val response = handler.handle(RpcRequest("personal_sign", listOf("0x68656c6c6f")), WalletConfig("w1", null), "access-1")
        // The answer's data.signature, "0x5167", becomes the result of the personal_sign response.
        assertEquals(RpcResponse("personal_sign", "0x5167"), response)

        // single() also fails the test if more than one request reached the server.
        val (path, body, signature) = received.single()
        assertEquals("/api/v1/wallets/w1/rpc", path)
        val sent = Json.parseToJsonElement(body).jsonObject
        assertEquals("personal_sign", sent.getValue("method").jsonPrimitive.content)
        assertEquals("68656c6c6f", sent.getValue("params").jsonObject.getValue("message").jsonPrimitive.content)
        // This rebuilds the object the signer is expected to sign: the production wallet RPC URL
        // for w1, the app-id header, and the body exactly as it was sent.
        val signed = JsonObject(mapOf(
            "url" to JsonPrimitive("${Config.Production.url}wallets/w1/rpc"),
            "headers" to JsonObject(mapOf("privy-app-id" to JsonPrimitive("app-1"))),
            "body" to sent,
        ))
        val verifier = Signature.getInstance("SHA256withECDSA").apply { initVerify(keys.public) }
        // The verifier reads the UTF-8 bytes of the canonicalized text, so the key order and
        // formatting must match what the signer produced; the header is decoded from Base64.
        verifier.update(canonicalize(signed).toString().encodeToByteArray())
        assertTrue(verifier.verify(Base64.getDecoder().decode(signature)))
    }

    @Test
    fun missingWalletIdAndUnknownMethodsAreRefusedWithoutARequest() = runBlocking {
        // A null wallet id is refused before any request is built.
        assertEquals(RpcResponse.Error("Wallet ID is required"), handler.handle(RpcRequest("personal_sign", listOf("hi")), WalletConfig(null, null), "t"))
        assertEquals(RpcResponse.Error("Unsupported Ethereum RPC method: eth_foo"), handler.handle(RpcRequest("eth_foo", emptyList()), WalletConfig("w1", null), "t"))
        // For eth_sign the message is the second parameter, "0x12", which has 4 characters rather
        // than the 66 of a 32-byte hex value.
        assertEquals(RpcResponse.Error("eth_sign message parameter must be a 32-byte hex string (66 chars with 0x prefix), got length 4"),
            handler.handle(RpcRequest("eth_sign", listOf("0xabc", "0x12")), WalletConfig("w1", null), "t"))
        // None of the three refusals reached the server.
        assertTrue(received.isEmpty())
    }

    @Test
    fun solanaSignAndSendGoesToTheWalletApiWithItsParamsAndCaip2() = runBlocking {
        // The answer is replaced before the call; because the field is volatile, the server thread
        // sees the new value.
        answer = """{"method":"signAndSendTransaction","data":{"hash":"5xYz","caip2":"solana:devnet"}}"""
        // A fresh client is created and callWalletRpc is called on it directly, without going
        // through RpcRequestHandler.
        val client = WalletApiClient(transport, NativeUserSigner(signerKeys, Logger("test"), sessions), "app-1", Config.Production, JsonProvider())

        val response = client.callWalletRpc(
            SolanaSignAndSendTransaction2(SignAndSendTransactionRpcParams("AQID", "base64"), "solana:devnet"), "w1", "access-1",
        ).getOrThrow()

        // hash and caip2 are taken from the answer's data, and the third field is null because the
        // answer has none.
        assertEquals(SolanaSignAndSendTransaction(SignAndSendTransactionRpcResponse("5xYz", "solana:devnet", null)), response)
        val sent = Json.parseToJsonElement(received.single().second).jsonObject
        assertEquals("signAndSendTransaction", sent.getValue("method").jsonPrimitive.content)
        assertEquals("solana:devnet", sent.getValue("caip2").jsonPrimitive.content)
        // The raw text comparison also fixes the key order, transaction before encoding, and shows
        // that no other keys are sent.
        assertEquals("""{"transaction":"AQID","encoding":"base64"}""", sent.getValue("params").toString())
    }
}
