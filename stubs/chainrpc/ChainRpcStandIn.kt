// Stands in for an Ethereum JSON-RPC node (the chain the SDK's RpcClient calls), on a free local port.
package chainrpc

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.math.BigInteger
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * Answers JSON-RPC POSTs on [url] from its own state:
 * - eth_chainId, net_version, eth_blockNumber (one block per stored transaction);
 * - eth_getBalance / eth_getTransactionCount for an address (set with [fund]; the count grows with
 *   each raw transaction sent from it);
 * - eth_sendRawTransaction [rawHex, from?]: stores the transaction under its hash (SHA-256 of the
 *   bytes here, not keccak), bumps the sender's nonce and answers the hash;
 *   eth_getTransactionByHash answers the stored transaction.
 * Other methods get the JSON-RPC "method not found" error. Ids are answered as text.
 */
class ChainRpcStandIn(private val chainId: Long = 10143) : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val balances = ConcurrentHashMap<String, BigInteger>()
    private val nonces = ConcurrentHashMap<String, Long>()
    val transactions = ConcurrentHashMap<String, String>()

    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { exchange -> handle(exchange) }
        server.start()
    }

    fun fund(address: String, wei: BigInteger) {
        balances[address.lowercase()] = wei
    }

    private fun handle(exchange: HttpExchange) {
        val body = exchange.requestBody.readBytes().decodeToString()
        // A parse error goes out with id "1" here, where JSON-RPC 2.0 answers with a null id.
        val reply = runCatching { answer(Json.parseToJsonElement(body).jsonObject) }
            .getOrElse { error(JsonNull, -32700, "Parse error") }
        val bytes = reply.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun answer(request: JsonObject): JsonObject {
        val id = request["id"] ?: JsonPrimitive("1")
        val method = request["method"]?.jsonPrimitive?.contentOrNull ?: return error(id, -32600, "Invalid request")
        val params = (request["params"] as? JsonArray)?.map { (it as? JsonPrimitive)?.contentOrNull } ?: emptyList()
        val result: String = when (method) {
            "eth_chainId" -> hex(chainId)
            "net_version" -> chainId.toString()
            "eth_blockNumber" -> hex(transactions.size.toLong())
            "eth_getBalance" -> "0x" + (balances[params.firstOrNull()?.lowercase()] ?: BigInteger.ZERO).toString(16)
            "eth_getTransactionCount" -> hex(nonces[params.firstOrNull()?.lowercase()] ?: 0L)
            "eth_sendRawTransaction" -> {
                val raw = params.firstOrNull()?.removePrefix("0x") ?: return error(id, -32602, "Missing raw transaction")
                val bytes = runCatching { BigInteger(raw, 16).toByteArray() }.getOrNull() ?: return error(id, -32602, "Invalid raw transaction")
                val hash = "0x" + MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }
                // A real node answers eth_getTransactionByHash with a transaction object, and with
                // a null result for an unknown hash; this stub keeps only the raw hex.
                transactions[hash] = "0x$raw"
                params.getOrNull(1)?.lowercase()?.let { from -> nonces.merge(from, 1L, Long::plus) }
                hash
            }
            "eth_getTransactionByHash" -> transactions[params.firstOrNull()] ?: return error(id, -32000, "Transaction not found")
            else -> return error(id, -32601, "Method not found: $method")
        }
        return buildJsonObject {
            put("jsonrpc", "2.0")
            put("id", JsonPrimitive(idText(id)))
            put("result", result)
        }
    }

    private fun idText(id: JsonElement): String = (id as? JsonPrimitive)?.contentOrNull ?: "1"

    private fun hex(value: Long) = "0x" + java.lang.Long.toHexString(value)

    private fun error(id: JsonElement, code: Int, message: String): JsonObject = buildJsonObject {
        put("jsonrpc", "2.0")
        put("id", JsonPrimitive(idText(id)))
        put("error", buildJsonObject {
            put("code", code)
            put("message", message)
        })
    }

    override fun close() = server.stop(0)
}
