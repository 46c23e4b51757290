package app.wallet.embedded

import app.rpc.ChainTarget
import app.rpc.CustomRpcTarget
import app.rpc.RpcRequest
import chainrpc.ChainRpcStandIn
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import java.math.BigInteger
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

class RpcClientTest {
    private val node = ChainRpcStandIn(chainId = 10143)
    /**
     * This is a var so a test can change it after the client exists. The AppIdProvider lambda
     * reads the current value each time it is invoked.
     */
    private var appId = "app-1"
    private val transport = object : HeaderInterceptor {
        override val config = AppIdProvider { appId }
        override val clientHolder = KtorProvider(HttpClient(OkHttp) {
            install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) }
            defaultRequest { contentType(ContentType.Application.Json) }
        })
        // No headers are added here. Requests get their JSON content type only from
        // defaultRequest.
        override suspend fun applyHeaders(request: HttpRequestBuilder, auth: AuthToken) {}
    }
    private val client = RpcClient(Logger("test"), transport, "app-1")

    init {
        // It is set in init, so the node's URL is in place before any test body sends a
        // CustomRpcTarget request.
        System.setProperty("rpc.customUrl", node.url)
    }

    @After
    fun tearDown() {
        node.close()
        // Clearing the property keeps this node's URL from leaking into other tests in the same
        // JVM.
        System.clearProperty("rpc.customUrl")
    }

    @Test
    fun customTargetAnswersFromTheNode() = runBlocking {
        // The address is funded with 255 so the balance query has a known answer.
        node.fund("0xabc", BigInteger.valueOf(255))
        val balance = client.sendRequest(RpcRequest("eth_getBalance", listOf("0xabc", "latest")), CustomRpcTarget)
        // The 255 funded above comes back as the hex string 0xff.
        assertEquals("0xff", balance.getOrThrow().result)
        assertEquals("0x279f", client.sendRequest(RpcRequest("eth_chainId", emptyList()), CustomRpcTarget).getOrThrow().result)
    }

    @Test
    fun rpcErrorUnknownChainAndBlankAppIdFail() = runBlocking {
        val unknown = client.sendRequest(RpcRequest("eth_foo", emptyList()), CustomRpcTarget)
        // An unknown method does not throw. It fails the Result with a message that starts with
        // the node's error text.
        assertTrue(unknown.exceptionOrNull()!!.message!!.startsWith("RPC error: Method not found"))
        val noChain = client.sendRequest(RpcRequest("eth_chainId", emptyList()), ChainTarget(424242, "Nowhere"))
        // No URL resolves for chain 424242, and the message names the target by its name, Nowhere,
        // not by its number.
        assertEquals("No RPC URL found for chain: Nowhere", noChain.exceptionOrNull()!!.message)
        // The provider now returns a blank id, so the next request fails even though its target
        // resolves.
        appId = ""
        assertTrue(client.sendRequest(RpcRequest("eth_chainId", emptyList()), CustomRpcTarget).isFailure)
        // None of the calls above led to a transaction on the node.
        assertTrue(node.transactions.isEmpty())
    }
}
