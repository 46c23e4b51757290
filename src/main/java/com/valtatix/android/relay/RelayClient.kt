/*
 * Keeps one relay WebSocket open for the app and runs JSON-RPC publish, subscribe and unsubscribe
 * over it. Each request first starts awaitResult, which watches relayService.observeMessages for
 * the reply to that request's id. Only then is the request handed to relayService. The result
 * reaches the caller's callback, or a failure after RESULT_TIMEOUT_MS. The init block watches
 * connectionState: while connect has set wantConnected, it retries closed or failed sockets with
 * doubling delays through handleTries. ackedTopics carries each subscription id from subscribe's
 * acknowledgement to unsubscribe.
 */
package com.valtatix.android.relay

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.tinder.scarlet.WebSocket
import com.valtatix.foundation.network.RelayService
import com.valtatix.foundation.network.model.RelayDTO
import com.valtatix.foundation.util.Logger
import com.valtatix.foundation.util.PrintLogger
import kotlinx.coroutines.CoroutineScope
import app.relay.flow.WrappedFlow
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import model.SubscriptionId
import okhttp3.OkHttpClient
import model.Topic
import model.Ttl
import qualifier.RelayValueAdapters
import relay.connection.HandleTriesLambda
import relay.connection.LogSubscribeResultOneLambda
import relay.connection.LogSubscribeResultTwoLambda
import relay.connection.RelayConnected
import relay.connection.RelayDisconnected
import relay.connection.RelayFlowFactory
import relay.connection.RetryState
import relay.connection.TransformingFlow
import relay.model.SubscriptionEventDto
import relay.scope.Scopes

/**
 * The relay client: one WebSocket to the relay at [serverUrl] (a setting), publish, subscribe and
 * unsubscribe with their acknowledgements, and the stream of incoming subscription messages,
 * each of which is acknowledged to the relay.
 */
@Suppress("UNCHECKED_CAST")
class RelayClient(
    val serverUrl: String,
    val scope: CoroutineScope = Scopes.scope,
    val logger: Logger = PrintLogger,
    val isLoggingEnabled: Boolean = false,
) {
    /**
     * Built on first read rather than at construction; the cast fits the supplier to the
     * initializer type that lazy expects.
     */
    val moshi: Moshi by lazy(RelayClientSupplier(this, 0) as () -> Moshi)
    val httpClient: OkHttpClient by lazy(RelayClientSupplier(this, 1) as () -> OkHttpClient)
    val relayService: RelayService by lazy(RelayClientSupplier(this, 3) as () -> RelayService)

    /**
     * The JvmName gives the getter a module-suffixed JVM name. The first value is a disconnected
     * state with a "Not connected" error, and the init block drops it, so building the client
     * never counts as a failed attempt.
     */
    @get:JvmName("getConnectionState\$foundation")
    val connectionState = MutableStateFlow<Any>(RelayDisconnected(IllegalStateException("Not connected")))

    /** Topics whose subscription the relay acknowledged; cleared when the socket closes. */
    @get:JvmName("getAckedTopics\$foundation")
    val ackedTopics: MutableMap<Topic, SubscriptionId> = java.util.concurrent.ConcurrentHashMap()

    /** Incoming irn_subscription calls, each acknowledged to the relay as it passes. */
    @Suppress("UNCHECKED_CAST")
    val subscriptionRequest: Flow<SubscriptionEventDto> = (RelayFlowFactory(this, 1).invoke() as Flow<SubscriptionEventDto>)
        .shareIn(scope, SharingStarted.Eagerly, 0)

    /** The connection state after each socket event; started by the first [connect]. */
    val connectionEvents: SharedFlow<Any?> by lazy(RelayClientSupplier(this, 2) as () -> SharedFlow<Any?>)

    /** The socket's opens, failures and closes, as the sign client reports them. */
    val wssConnectionState: Flow<WSSConnectionState> by lazy {
        // Scarlet events other than open, failure and close, such as received messages, map to
        // null and are dropped.
        relayService.observeWebSocketEvent().mapNotNull { event ->
            when (event) {
                is WebSocket.Event.OnConnectionOpened<*> -> WSSConnectionState.Connected
                is WebSocket.Event.OnConnectionFailed -> WSSConnectionState.Disconnected.ConnectionFailed(event.throwable)
                is WebSocket.Event.OnConnectionClosed -> WSSConnectionState.Disconnected.ConnectionClosed(event.shutdownReason.reason)
                else -> null
            }
        }
    }

    /**
     * Volatile because connect and disconnect write it from the caller's thread while coroutines
     * in scope read it.
     */
    @Volatile private var wantConnected = false
    /**
     * Counts consecutive failed connections since the socket was last open; the init block
     * increments it and sets it back to zero on RelayConnected.
     */
    private var tries = 0

    /**
     * State is cast to RelayDisconnected, so every value on connectionState other than
     * RelayConnected must be one. While wantConnected is false, closes and failures produce no
     * RetryState, so a socket closed after disconnect is not retried.
     */
    init {
        // A socket that closes or fails while the app wants it open is retried (see handleTries);
        // an open socket resets the count.
        @Suppress("UNCHECKED_CAST")
        connectionState.drop(1).mapNotNull { state ->
            if (state == RelayConnected) { tries = 0; null }
            else if (wantConnected) RetryState(++tries, (state as RelayDisconnected).error) else null
        }.onEach(HandleTriesLambda(this, scope, { _: Any? -> relayService.connect() }, null) as suspend (RetryState) -> Unit)
            .launchIn(scope)
    }

    /** Opens the socket and waits (up to [timeoutMs]) until it is open. */
    suspend fun connect(timeoutMs: Long = 10_000) {
        // Set before connecting so that a failure of this very attempt is already retried.
        wantConnected = true
        relayService.connect()
        // Throws TimeoutCancellationException if connectionEvents yields nothing through
        // WrappedFlow within timeoutMs. In that case wantConnected stays true, so retries go on.
        withTimeout(timeoutMs) { WrappedFlow(connectionEvents, 8).first() }
    }

    fun disconnect() {
        // Cleared before disconnecting so that the close which follows is not retried.
        wantConnected = false
        relayService.disconnect()
    }

    /** Runs [retry] after a delay that doubles with each failed attempt, until [MAX_TRIES] attempts have failed. */
    private fun handleTries(scope: CoroutineScope, state: RetryState, retry: (RetryState) -> Unit) {
        // Attempts 1 to 5 are scheduled. The sixth failure lands here and logs "after 5 retries",
        // and no more retries happen until the socket opens and tries is reset.
        if (state.attempt > MAX_TRIES) {
            logger.error("Relay unreachable after ${state.attempt - 1} retries: ${state.error}")
            return
        }
        scope.launch {
            // The delay is RETRY_DELAY_MS shifted left by attempt minus one: attempt 1 waits 1000
            // ms, attempt 2 waits 2000 ms and attempt 5 waits 16000 ms.
            delay(RETRY_DELAY_MS shl (state.attempt - 1))
            // Checked again after the delay, since disconnect may have run while waiting.
            if (wantConnected) retry(state)
        }
    }

    /**
     * Turns a socket event into the error a disconnected state carries; a close keeps its reason
     * and code in the message.
     */
    private fun getError(event: WebSocket.Event): Throwable = when (event) {
        is WebSocket.Event.OnConnectionFailed -> event.throwable
        is WebSocket.Event.OnConnectionClosed -> IllegalStateException("Relay closed: ${event.shutdownReason.reason} (${event.shutdownReason.code})")
        else -> IllegalStateException("Relay event: $event")
    }

    /** Waits for the reply to request [id]: an [A] acknowledgement on success, an [E] error turned into a failure. */
    private inline fun <reified A : RelayDTO, reified E : RelayDTO> awaitResult(id: Long, crossinline errorOf: (E) -> RelayDTO.Error, crossinline onResult: (Result<A>) -> Unit) {
        // Both adapters are looked up before the coroutine starts, on the caller's thread.
        val acks = moshi.adapter(A::class.java)
        val errors = moshi.adapter(E::class.java)
        // Started undispatched, so the coroutine runs on the caller's thread up to its first
        // suspension. It begins collecting replies before the callers send the request right after
        // this call.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            val outcome = try {
                withTimeout(RESULT_TIMEOUT_MS) {
                    // Each text is parsed as the acknowledgement type first, then as the error
                    // type. Text that neither adapter reads, or that reads as null, is skipped.
                    val replies = relayService.observeMessages().mapNotNull { text ->
                        runCatching { acks.fromJson(text) }.getOrNull() ?: runCatching { errors.fromJson(text) }.getOrNull()
                    }
                    // If the reply is the error type, errorOf pulls out the JSON-RPC error, and
                    // its code and message become a RelayException. Any other reply is taken as
                    // the acknowledgement.
                    @Suppress("UNCHECKED_CAST")
                    when (val reply = TransformingFlow(replies, id, 4).first()) {
                        is E -> { val e = errorOf(reply); Result.failure(RelayException(e.code, e.message)) }
                        else -> Result.success(reply as A)
                    }
                }
            } catch (e: TimeoutCancellationException) {
                // Only the timeout becomes a failure result; other exceptions are not caught here.
                Result.failure(e)
            }
            // Runs inside the launched coroutine with either the matched reply or the timeout
            // failure.
            onResult(outcome)
        }
    }

    /**
     * Without an explicit id, the request keeps the default id of RelayDTO.Publish.Request. Either
     * way, request.id is what awaitResult matches.
     */
    fun publish(topic: String, message: String, ttlSeconds: Long, tag: Int, id: Long? = null, onResult: (Result<RelayDTO.Publish.Result.Acknowledgement>) -> Unit = {}) {
        val params = RelayDTO.Publish.Request.Params(Topic(topic), message, Ttl(ttlSeconds), tag)
        val request = if (id != null) RelayDTO.Publish.Request(id = id, params = params) else RelayDTO.Publish.Request(params = params)
        awaitResult<RelayDTO.Publish.Result.Acknowledgement, RelayDTO.Publish.Result.JsonRpcError>(request.id, { it.error }, onResult)
        // If sending throws, onResult hears the failure at once, while the wait started above
        // keeps running until a reply or the timeout.
        sendOrFail(onResult) { relayService.publishRequest(request) }
    }

    /**
     * On success, the relay's subscription id is stored for the topic, replacing any earlier one,
     * so unsubscribe can name it. Errors are logged before they become a failure.
     */
    fun subscribe(topic: String, onResult: (Result<RelayDTO.Subscribe.Result.Acknowledgement>) -> Unit = {}) {
        val request = RelayDTO.Subscribe.Request(params = RelayDTO.Subscribe.Request.Params(Topic(topic)))
        awaitResult<RelayDTO.Subscribe.Result.Acknowledgement, RelayDTO.Subscribe.Result.JsonRpcError>(request.id, {
            LogSubscribeResultTwoLambda(this, null).invoke(it, null)
            it.error
        }) { result ->
            result.onSuccess { ack ->
                ackedTopics[Topic(topic)] = ack.result
                LogSubscribeResultOneLambda(this, null).invoke(ack, null)
            }
            onResult(result)
        }
        sendOrFail(onResult) { relayService.subscribeRequest(request) }
    }

    fun unsubscribe(topic: String, onResult: (Result<RelayDTO.Unsubscribe.Result.Acknowledgement>) -> Unit = {}) {
        // Only topics whose subscribe was acknowledged can be unsubscribed; otherwise the call
        // fails at once and nothing is sent.
        val subscriptionId = ackedTopics[Topic(topic)]
        if (subscriptionId == null) {
            onResult(Result.failure(IllegalStateException("No subscription for topic $topic")))
            return
        }
        val request = RelayDTO.Unsubscribe.Request(params = RelayDTO.Unsubscribe.Request.Params(Topic(topic), subscriptionId))
        // The topic's entry is removed only on success, so after a failure or timeout the id stays
        // for another try.
        awaitResult<RelayDTO.Unsubscribe.Result.Acknowledgement, RelayDTO.Unsubscribe.Result.JsonRpcError>(request.id, { it.error }) { result ->
            result.onSuccess { ackedTopics.remove(Topic(topic)) }
            onResult(result)
        }
        sendOrFail(onResult) { relayService.unsubscribeRequest(request) }
    }

    /**
     * Catches only Exception thrown by the send itself; replies and timeouts arrive through
     * awaitResult instead.
     */
    private fun <A> sendOrFail(onResult: (Result<A>) -> Unit, send: () -> Unit) {
        try {
            send()
        } catch (e: Exception) {
            onResult(Result.failure(e))
        }
    }

    /**
     * Answers an incoming subscription message with a true result for its id; a failure to send is
     * logged, never thrown.
     */
    private fun publishSubscriptionAcknowledgement(id: Long) {
        runCatching { relayService.publishSubscriptionAcknowledgement(RelayDTO.Subscription.Result.Acknowledgement(id = id, result = true)) }
            .onFailure { logger.error(it) }
    }

    companion object {
        /**
         * The wait for each request's reply in awaitResult: 60 seconds.
         */
        const val RESULT_TIMEOUT_MS = 60_000L
        /**
         * The number of failed attempts that handleTries still reschedules.
         */
        const val MAX_TRIES = 5
        const val PING_INTERVAL_SECONDS = 30L

        /** A relay error callback of the public API: hears the failure as Core.Model.Error. */
        @JvmStatic
        fun i(onError: (Any?) -> Any?, error: Throwable): Any? = onError(com.valtatix.android.Core.Model.Error(error))
        /**
         * The base retry delay in milliseconds, which handleTries doubles for each attempt.
         */
        const val RETRY_DELAY_MS = 1_000L

        /**
         * RelayValueAdapters is added first and KotlinJsonAdapterFactory last, so the reflective
         * factory only serves types that no registered adapter handles.
         */
        @JvmStatic fun provideRelayValue(client: RelayClient): Any =
            Moshi.Builder().add(RelayValueAdapters).addLast(KotlinJsonAdapterFactory()).build()

        /** The socket's HTTP client; its pings keep the relay connection alive. */
        @JvmStatic fun provideRelayInstance(client: RelayClient): Any =
            OkHttpClient.Builder().pingInterval(PING_INTERVAL_SECONDS, java.util.concurrent.TimeUnit.SECONDS).build()

        @JvmStatic fun provideRelayComponent(client: RelayClient): Any = RelayFlowFactory(client, 0).invoke()

        /**
         * Reading client.moshi and client.httpClient here runs their lazy initializers if they
         * have not run yet.
         */
        @JvmStatic fun provideRelayService(client: RelayClient): Any = RelayService(client.serverUrl, client.moshi, client.httpClient)

        /**
         * Static bridges that let code outside the class call its private members.
         */
        @JvmStatic fun `_access$publishSubscriptionAcknowledgement`(client: RelayClient, id: Long) = client.publishSubscriptionAcknowledgement(id)
        @JvmStatic fun `_access$getError`(client: RelayClient, event: WebSocket.Event): Throwable = client.getError(event)
        @JvmStatic fun `_access$handleTries`(client: RelayClient, scope: CoroutineScope, state: RetryState, retry: (RetryState) -> Unit) = client.handleTries(scope, state, retry)
    }
}

/** A JSON-RPC error the relay answered with. */
class RelayException(val code: Int, override val message: String) : Exception(message)
