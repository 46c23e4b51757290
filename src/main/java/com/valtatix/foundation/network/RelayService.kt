/*
 * Carries JSON-RPC traffic between this client and the relay over one OkHttp WebSocket. connect
 * opens the socket, and its listener turns each callback into a Scarlet WebSocket.Event on one
 * shared flow. Every observe method reads that flow and decodes text frames as its own type. Every
 * send method writes a Moshi-encoded value to the open socket. connect must come first, because a
 * send throws while no socket exists. An observer should be collecting before its request goes
 * out, since the flow replays only the last event.
 */
package com.valtatix.foundation.network

import com.squareup.moshi.Moshi
import com.tinder.scarlet.ShutdownReason
import com.tinder.scarlet.WebSocket
import com.valtatix.foundation.network.model.RelayDTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.mapNotNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocketListener

/**
 * The relay's JSON-RPC service over one WebSocket: sends requests and acknowledgements, and
 * hands incoming frames out as typed flows (a frame that does not read as a type is skipped for
 * that flow).
 */
class RelayService(private val serverUrl: String, private val moshi: Moshi, private val httpClient: OkHttpClient = OkHttpClient()) {
    /**
     * Keeps the newest event for a collector that starts late. tryEmit drops an event only when
     * slow collectors leave the replay slot and 256 extra slots full.
     */
    private val events = MutableSharedFlow<WebSocket.Event>(replay = 1, extraBufferCapacity = 256)
    /**
     * Null while disconnected. It is read and written under this object's lock in connect,
     * disconnect and the close callbacks.
     */
    private var socket: okhttp3.WebSocket? = null

    @Synchronized
    fun connect() {
        // A second call while a socket exists, whether open or still opening, does nothing.
        if (socket != null) return
        socket = httpClient.newWebSocket(Request.Builder().url(serverUrl).build(), object : WebSocketListener() {
            override fun onOpen(webSocket: okhttp3.WebSocket, response: Response) {
                events.tryEmit(WebSocket.Event.OnConnectionOpened(webSocket))
            }

            override fun onMessage(webSocket: okhttp3.WebSocket, text: String) {
                events.tryEmit(WebSocket.Event.OnMessageReceived(text))
            }

            override fun onClosing(webSocket: okhttp3.WebSocket, code: Int, reason: String) {
                events.tryEmit(WebSocket.Event.OnConnectionClosing(ShutdownReason(code, reason)))
                // Answers the server's close so the closing handshake finishes and onClosed
                // follows.
                webSocket.close(code, reason)
            }

            override fun onClosed(webSocket: okhttp3.WebSocket, code: Int, reason: String) {
                // Compared by identity: after disconnect and a new connect, a late callback from
                // the old socket must not clear the new one.
                synchronized(this@RelayService) { if (socket === webSocket) socket = null }
                events.tryEmit(WebSocket.Event.OnConnectionClosed(ShutdownReason(code, reason)))
            }

            override fun onFailure(webSocket: okhttp3.WebSocket, t: Throwable, response: Response?) {
                synchronized(this@RelayService) { if (socket === webSocket) socket = null }
                events.tryEmit(WebSocket.Event.OnConnectionFailed(t))
            }
        })
    }

    @Synchronized
    fun disconnect() {
        // Code 1000 is a normal closure. The field clears at once, so connect can open a new
        // socket before the old one reports closed.
        socket?.close(1000, "Normal closure")
        socket = null
    }

    fun observeWebSocketEvent(): Flow<WebSocket.Event> = events

    /** Every text frame the relay sends. */
    fun observeMessages(): Flow<String> = events.mapNotNull { (it as? WebSocket.Event.OnMessageReceived)?.message }

    private inline fun <reified T> send(value: T) {
        val text = moshi.adapter(T::class.java).toJson(value)
        // Throws IllegalStateException when no socket exists or OkHttp refuses the frame.
        check(socket?.send(text) == true) { "Relay socket is not open" }
    }

    private inline fun <reified T> observe(crossinline accept: (T) -> Boolean = { true }): Flow<T> =
        events.mapNotNull { event ->
            if (event !is WebSocket.Event.OnMessageReceived) return@mapNotNull null
            // A frame that fails to parse or reads as null is skipped for this flow only. accept
            // then filters what did decode.
            runCatching { moshi.adapter(T::class.java).fromJson(event.message) }.getOrNull()?.takeIf(accept)
        }

    fun publishRequest(request: RelayDTO.Publish.Request) = send(request)
    /**
     * Publish and unsubscribe acknowledgements have the same fields, so one boolean reply can show
     * up on both flows; callers tell them apart by id.
     */
    fun observePublishAcknowledgement(): Flow<RelayDTO.Publish.Result.Acknowledgement> = observe()
    fun observePublishError(): Flow<RelayDTO.Publish.Result.JsonRpcError> = observe()

    fun subscribeRequest(request: RelayDTO.Subscribe.Request) = send(request)
    fun observeSubscribeAcknowledgement(): Flow<RelayDTO.Subscribe.Result.Acknowledgement> = observe()
    fun observeSubscribeError(): Flow<RelayDTO.Subscribe.Result.JsonRpcError> = observe()

    /**
     * The method check drops frames whose fields fit but which name another call.
     */
    fun observeSubscriptionRequest(): Flow<RelayDTO.Subscription.Request> = observe { it.method == "irn_subscription" }
    /**
     * Sent back under the id of the irn_subscription request it answers.
     */
    fun publishSubscriptionAcknowledgement(ack: RelayDTO.Subscription.Result.Acknowledgement) = send(ack)

    fun unsubscribeRequest(request: RelayDTO.Unsubscribe.Request) = send(request)
    fun observeUnsubscribeAcknowledgement(): Flow<RelayDTO.Unsubscribe.Result.Acknowledgement> = observe()
    fun observeUnsubscribeError(): Flow<RelayDTO.Unsubscribe.Result.JsonRpcError> = observe()
}
