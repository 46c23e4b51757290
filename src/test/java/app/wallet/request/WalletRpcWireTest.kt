/*
 * Pins the JSON wire form of wallet RPC messages. A request encodes as a method discriminator
 * beside a params object, and a reply is decoded into the subtype chosen by its method field, with
 * its payload under data.
 */
package app.wallet.request

import app.wallet.ethereum.EthereumPersonalSignParams
import app.wallet.ethereum.MessageEncoding
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class WalletRpcWireTest {
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun personalSignRequestIsTaggedByMethodWithParams() {
        val request: WalletRpcRequest = EthereumPersonalSign2(EthereumPersonalSignParams("68656c6c6f", MessageEncoding.HEX))
        val text = json.encodeToString(WalletRpcRequest.serializer(), request)
        // The encoding enum is written in lower case, and the message text passes through
        // unchanged.
        assertEquals("""{"method":"personal_sign","params":{"message":"68656c6c6f","encoding":"hex"}}""", text)
    }

    @Test
    fun sendTransactionReplyDecodesToItsResponseType() {
        // transaction_id is part of the payload, but the asserts check only hash and caip2.
        val reply = """{"method":"eth_sendTransaction","data":{"transaction_id":"t1","hash":"0xabc","caip2":"eip155:1"}}"""
        val decoded = json.decodeFromString(WalletRpcResponse.serializer(), reply)
        assertTrue(decoded is EthSendTransaction2)
        assertEquals("0xabc", (decoded as EthSendTransaction2).data.hash)
        // caip2 decodes into a wrapper whose value holds the raw string.
        assertEquals("eip155:1", decoded.data.caip2.value)
    }
}
