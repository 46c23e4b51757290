// Stand-in for the relay server (not to be had): a small WebSocket server on this machine that
// speaks the relay's JSON-RPC (irn_publish, irn_subscribe, irn_unsubscribe, and irn_subscription
// pushed to subscribers). Messages published to a topic nobody subscribes to yet wait in a
// mailbox and are handed over on subscribe.
package relay.server

import java.io.BufferedInputStream
import java.io.DataInputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong
import org.json.JSONObject

class RelayServerStandIn(port: Int = 0) : AutoCloseable {
    private val server = ServerSocket(port, 50, InetAddress.getLoopbackAddress())
    private val subscriptions = ConcurrentHashMap<String, CopyOnWriteArrayList<Pair<String, Connection>>>()
    private val mailbox = ConcurrentHashMap<String, CopyOnWriteArrayList<JSONObject>>()
    private val ids = AtomicLong(System.currentTimeMillis() * 1000)

    /** The ws:// URL clients connect to. */
    val url: String get() = "ws://127.0.0.1:${server.localPort}"

    init {
        Thread({
            while (!server.isClosed) {
                val socket = try { server.accept() } catch (e: Exception) { break }
                Thread({ Connection(socket).run() }, "relay-stand-in-conn").apply { isDaemon = true }.start()
            }
        }, "relay-stand-in").apply { isDaemon = true }.start()
    }

    override fun close() = server.close()

    private inner class Connection(private val socket: Socket) {
        private val input = DataInputStream(BufferedInputStream(socket.getInputStream()))
        private val output: OutputStream = socket.getOutputStream()

        fun run() {
            try {
                handshake()
                while (true) {
                    val text = readFrame() ?: break
                    handle(JSONObject(text))
                }
            } catch (_: Exception) {
            } finally {
                subscriptions.values.forEach { list -> list.removeAll { it.second === this } }
                socket.close()
            }
        }

        private fun handshake() {
            var key = ""
            while (true) {
                val line = readLine()
                if (line.isEmpty()) break
                val colon = line.indexOf(':')
                if (colon > 0 && line.substring(0, colon).trim().equals("Sec-WebSocket-Key", true)) key = line.substring(colon + 1).trim()
            }
            val accept = Base64.getEncoder().encodeToString(
                MessageDigest.getInstance("SHA-1").digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray()))
            output.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n" +
                "Sec-WebSocket-Accept: $accept\r\n\r\n").toByteArray())
            output.flush()
        }

        private fun readLine(): String {
            val sb = StringBuilder()
            while (true) {
                val c = input.read()
                if (c < 0 || c == '\n'.code) return sb.toString().trimEnd('\r')
                sb.append(c.toChar())
            }
        }

        /** Reads one (unfragmented) client frame; answers pings; null on close. */
        private fun readFrame(): String? {
            while (true) {
                val b0 = input.read()
                if (b0 < 0) return null
                val b1 = input.readUnsignedByte()
                var len = (b1 and 0x7f).toLong()
                if (len == 126L) len = input.readUnsignedShort().toLong() else if (len == 127L) len = input.readLong()
                val mask = ByteArray(4).also { if (b1 and 0x80 != 0) input.readFully(it) }
                val payload = ByteArray(len.toInt()).also { input.readFully(it) }
                if (b1 and 0x80 != 0) for (i in payload.indices) payload[i] = (payload[i].toInt() xor mask[i % 4].toInt()).toByte()
                when (b0 and 0x0f) {
                    0x1 -> return String(payload, Charsets.UTF_8)
                    0x8 -> { writeFrame(0x8, payload); return null }
                    0x9 -> writeFrame(0xA, payload)
                }
            }
        }

        @Synchronized
        fun writeFrame(opcode: Int, payload: ByteArray) {
            output.write(0x80 or opcode)
            when {
                payload.size < 126 -> output.write(payload.size)
                payload.size < 65536 -> { output.write(126); output.write(payload.size shr 8); output.write(payload.size and 0xff) }
                else -> { output.write(127); for (i in 7 downTo 0) output.write(((payload.size.toLong() shr (8 * i)) and 0xff).toInt()) }
            }
            output.write(payload)
            output.flush()
        }

        fun send(json: JSONObject) = writeFrame(0x1, json.toString().toByteArray(Charsets.UTF_8))

        private fun reply(id: Long, result: Any) = send(JSONObject().put("id", id).put("jsonrpc", "2.0").put("result", result))

        private fun handle(request: JSONObject) {
            if (!request.has("method")) return // a client's acknowledgement of an irn_subscription
            val id = request.getLong("id")
            val params = request.optJSONObject("params") ?: JSONObject()
            when (request.getString("method")) {
                "irn_publish" -> {
                    val topic = params.getString("topic")
                    // Only topic, message and tag are read from the params. A mailboxed message
                    // stays until a subscribe takes it, while the relay's irn_publish also takes a
                    // ttl after which stored messages are dropped.
                    val data = JSONObject().put("topic", topic).put("message", params.getString("message"))
                        .put("publishedAt", System.currentTimeMillis()).put("tag", params.optInt("tag"))
                    val subscribers = subscriptions[topic].orEmpty().filter { it.second !== this }
                    if (subscribers.isEmpty()) mailbox.getOrPut(topic) { CopyOnWriteArrayList() }.add(data)
                    subscribers.forEach { (subscriptionId, connection) -> connection.deliver(subscriptionId, data) }
                    reply(id, true)
                }
                "irn_subscribe" -> {
                    val topic = params.getString("topic")
                    val subscriptionId = MessageDigest.getInstance("SHA-256").digest("$topic:${ids.incrementAndGet()}".toByteArray())
                        .joinToString("") { "%02x".format(it) }
                    subscriptions.getOrPut(topic) { CopyOnWriteArrayList() }.add(subscriptionId to this)
                    reply(id, subscriptionId)
                    mailbox.remove(topic)?.forEach { deliver(subscriptionId, it) }
                }
                "irn_unsubscribe" -> {
                    val topic = params.getString("topic")
                    subscriptions[topic]?.removeAll { it.first == params.optString("id") || it.second === this }
                    reply(id, true)
                }
                else -> send(JSONObject().put("id", id).put("jsonrpc", "2.0")
                    .put("error", JSONObject().put("code", -32601).put("message", "Method not found")))
            }
        }

        fun deliver(subscriptionId: String, data: JSONObject) =
            send(JSONObject().put("id", ids.incrementAndGet()).put("jsonrpc", "2.0").put("method", "irn_subscription")
                .put("params", JSONObject().put("id", subscriptionId).put("data", data)))
    }
}
