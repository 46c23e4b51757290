package app.webview2

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView
import app.mfa.MfaManager
import bridge.MessageTask
import connectivity.NetworkMonitor
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.serializer
import logging.Logger
import network.Config
import wallet.webview.messages.ErrorState
import wallet.webview.messages.IFrameReadyResponse
import wallet.webview.messages.IFrameResponse
import wallet.webview.messages.PrivyIFrameErrorResponse
import wallet.webview.messages.PrivyIFrameRequest
import wallet.webview.messages.PrivyIFrameSuccessResponseSerializerProvider
import wallet.webview.messages.RequestType
import wallet.webview.messages.SuccessState
import wallet.webview.messages.WalletRpcRequestSerializer
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * The hidden WebView holding the auth provider's wallet page. Requests go to the page with
 * postMessage; the page answers through the [JsBridge] interface, and each answer resumes the
 * request waiting under its id in [pendingRequests].
 */
@SuppressLint("SetJavaScriptEnabled")
class PrivyWebView(
    context: Context,
    private val env: Config,
    private val appId: String,
    private val clientId: String?,
    val networkMonitor: NetworkMonitor,
) {
    /**
     * SupervisorJob keeps one failing message task from cancelling the scope and the other tasks;
     * Default keeps bridge work off the main thread.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val logger = Logger("PrivyWebView")

    /** Json for the page's messages; success replies name their type in "event". */
    val lazyInstance: Json by lazy {
        Json {
            ignoreUnknownKeys = true
            classDiscriminator = "event"
        }
    }

    /** The copies of the send routine read the Json through this name. */
    internal val privy: PrivyWebView get() = this

    /**
     * Concurrent map: send registers entries while bridge tasks remove them from Default threads.
     */
    val pendingRequests: MutableMap<String, Channel<String>> = ConcurrentHashMap()

    /** Set by the DI graph once the MFA manager exists. */
    var mfaManager: Lazy<MfaManager>? = null

    /** Asks the user to verify with MFA; set by the app. A failure comes back as an error state. */
    var mfaPrompt: (suspend () -> Unit)? = null

    /** The MFA token the page should hold before a wallet request runs. */
    var mfaToken: String = ""
    /**
     * Null until a set-token request succeeds; it stops the same token from being sent twice.
     */
    private var syncedMfaToken: String? = null

    /**
     * When set, messages go to this page object instead of the WebView's own page (for runs
     * where the WebView runs no JavaScript).
     */
    var page: ((String) -> Unit)? = null

    val networkStateManager = StateManager()
    /**
     * Serialises the ready handshake, so concurrent sends produce one ready request; later callers
     * find isReady set.
     */
    private val readyMutex = Mutex()

    /**
     * Each message becomes its own coroutine, so the JavaScript call returns at once.
     */
    val jsBridge = JsBridge { message -> scope.launch(block = MessageTask(null, this, message)) }

    val webView: WebView = WebView(context).apply {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        // The page calls this interface by the name "AndroidBridge"; the two must match.
        addJavascriptInterface(jsBridge, "AndroidBridge")
    }

    val pageUrl: String =
        System.getProperty("wallet.pageUrl") ?: "${env.url}apps/$appId/embedded-wallets?client_id=${clientId.orEmpty()}"

    init {
        // The client is set before loadUrl so it sees this load's events.
        webView.webViewClient = PrivyWebViewClient(this, webView)
        webView.loadUrl(pageUrl)
    }

    fun logError(message: String) = logger.error(message)

    /** Loading state of the page: initialized once the ready handshake started, ready once it answered. */
    class StateManager {
        data class State(val isInitialized: Boolean = false, val isReady: Boolean = false)

        val state = MutableStateFlow(State())
        fun currentState(): State = state.value
    }

    /** Starts the ready handshake with a freshly loaded page. */
    suspend fun initializePrivy() {
        // Marked initialized before the handshake, even if the handshake later fails.
        networkStateManager.state.value = networkStateManager.currentState().copy(isInitialized = true)
        awaitReadyThenSync()
    }

    /**
     * Waits until the page answered the ready request (sending it if needed), then pushes the
     * current MFA token.
     */
    suspend fun awaitReadyThenSync(): Result<Unit> {
        awaitReady().onFailure { return Result.failure(it) }
        syncMfaToken(mfaToken)
        return Result.success(Unit)
    }

    private suspend fun awaitReady(): Result<Unit> {
        val ready = readyMutex.withLock {
            // A page that is already ready sends nothing; returning releases the lock.
            if (networkStateManager.currentState().isReady) return@withLock true
            val id = UUID.randomUUID().toString().lowercase(Locale.ROOT)
            // send skips the readiness step for Ready requests; otherwise it would re-enter
            // awaitReady and wait on this non-reentrant mutex forever.
            val response = send(PrivyIFrameRequest<Unit>(id, RequestType.Ready, null), 15.seconds)
            handleResponse(response)
            networkStateManager.currentState().isReady
        }
        // Fails when the ready reply was an error, an undecodable reply or a timeout.
        return if (ready) Result.success(Unit) else Result.failure(IllegalStateException("The wallet page did not become ready."))
    }

    /** Marks the page ready when the ready request succeeded. */
    fun handleResponse(response: IFrameResponse): Any? {
        if (response is SuccessState && response.value is IFrameReadyResponse) {
            // Sets both flags, so a ready reply also counts as initialized.
            networkStateManager.state.value = networkStateManager.currentState().copy(isInitialized = true, isReady = true)
        } else if (response is ErrorState) {
            logError("Wallet page error: $response")
        }
        return Unit
    }

    /** Sends the token to the page when it differs from the one it holds. */
    suspend fun syncMfaToken(mfaToken: String) {
        // An empty token is never sent.
        if (mfaToken.isEmpty() || mfaToken == syncedMfaToken) return
        val id = UUID.randomUUID().toString().lowercase(Locale.ROOT)
        val response = send(PrivyIFrameRequest<SetMfaTokenRequestData>(id, RequestType.SetMfaToken, SetMfaTokenRequestData(mfaToken)), 15.seconds)
        // Only a success records the token, so a failed sync is tried again before the next
        // request.
        if (response is SuccessState) syncedMfaToken = mfaToken
    }

    /** Runs the app's MFA prompt; null when the user verified, else the error to return. */
    suspend fun onMfaRequired(): IFrameResponse? {
        val prompt = mfaPrompt ?: return MfaPromptErrorMapper.PROMPT_ERROR_0(IllegalStateException("No MFA prompt is set."))
        // Null when the prompt returns normally; anything it throws is mapped to an error state.
        return runCatching { prompt() }.exceptionOrNull()?.let { MfaPromptErrorMapper.PROMPT_ERROR_0(it) }
    }

    /**
     * Sends one request and waits up to [timeout] for its reply, decoded as an error or as the
     * success reply named by its event.
     */
    suspend fun send(request: PrivyIFrameRequest<*>, timeout: Duration): IFrameResponse {
        // The set-token request only waits for the page; the others also push the MFA token first.
        val readiness = when (request.event) {
            RequestType.Ready -> Result.success(Unit)
            // Only awaitReady here: syncMfaToken sends this request itself, and syncing again
            // would recurse.
            RequestType.SetMfaToken -> awaitReady()
            else -> awaitReadyThenSync()
        }
        if (readiness.isFailure) {
            logError("Webview ready state failure while performing ${request.event} request.")
            // Every readiness failure is reported as a ready timeout.
            return ErrorState("ready_request_timed_out", "The privy ready request timed out.")
        }
        val encoded = try {
            // The runtime class of the data picks its serializer; null data is encoded as Unit.
            val dataSerializer: KSerializer<Any> = request.data?.let { serializer(it.javaClass) as KSerializer<Any> } ?: serializer<Unit>() as KSerializer<Any>
            @Suppress("UNCHECKED_CAST")
            lazyInstance.encodeToString(PrivyIFrameRequest.serializer(dataSerializer), request as PrivyIFrameRequest<Any>)
        } catch (e: Exception) {
            logError("Error encoding iframe request: $e")
            return ErrorState("request_not_serializable", "The privy IFrame request type is not serializable.")
        }
        return try {
            // The timeout covers posting the message as well as waiting for the reply.
            withTimeout(timeout) {
                val channel = Channel<String>()
                // Registered before posting, so a fast reply finds its channel.
                pendingRequests[request.id] = channel
                // WebView calls must run on the main thread.
                withContext(Dispatchers.Main) { sendPostMessage(encoded) }
                // Rendezvous channel: handleMessage's send is paired with this receive.
                val reply = channel.receive()
                try {
                    // Any reply whose text contains the quoted key "error" anywhere is decoded as
                    // an error.
                    if (reply.contains("\"error\"")) {
                        val error = lazyInstance.decodeFromString(PrivyIFrameErrorResponse.serializer(), reply)
                        ErrorState(error.error.type, error.error.message)
                    } else {
                        // An RPC result may be any JSON value, so its data is read as JSON.
                        val successSerializer = if (request.event == RequestType.Rpc) WalletRpcRequestSerializer(JsonElement.serializer())
                            else PrivyIFrameSuccessResponseSerializerProvider.serializer()
                        SuccessState(lazyInstance.decodeFromString(successSerializer, reply))
                    }
                } catch (e: Exception) {
                    logError("We don't support the response type structure in the received message! Message: $reply.\nError: ${e.message}")
                    ErrorState("response_not_deserializable", "The iFrame response couldn't be deserialized")
                }
            }
        } catch (e: CancellationException) {
            // TimeoutCancellationException is a CancellationException, so any cancellation here
            // comes back as the timed-out state.
            ErrorState("request_timed_out", "The privy IFrame request timed out.")
        } finally {
            // Runs on every exit, so a reply arriving after a timeout finds no channel.
            pendingRequests.remove(request.id)
        }
    }

    /** Hands a reply from the page to the request waiting under its id. */
    suspend fun handleMessage(message: String) {
        // Unparsable messages, and messages with neither "id" nor "requestId", yield null and are
        // dropped.
        val id = runCatching {
            val obj = lazyInstance.parseToJsonElement(message).jsonObject
            (obj["id"] ?: obj["requestId"])?.jsonPrimitive?.content
        }.getOrNull()
        // remove, not get: one reply per request, and a second reply with the same id is logged
        // and dropped.
        val channel = id?.let { pendingRequests.remove(it) }
        if (channel == null) {
            logError("No pending request for message: $message")
            return
        }
        channel.send(message)
    }

    fun sendPostMessage(json: String) {
        val target = page
        // The JSON text is inlined as a JavaScript object literal. When set, page receives the
        // same text.
        if (target != null) target(json) else webView.evaluateJavascript("window.postMessage($json, '*');", null)
    }

    fun sendAlternatePostMessage(json: String) = sendPostMessage(json)

    fun sendDelegateWalletsMessage(json: String) = sendPostMessage(json)

    /** The internal auth manager, set by the SDK's start and read on first use. */
    var runtimeState: Lazy<Any>? = null

    /** The MFA manager as the SDK's start hands it; it becomes [mfaManager]. */
    var mfaManagerProvider: Lazy<Any>? = null
        set(value) {
            field = value
            // The cast runs on first access to mfaManager, not here; null clears mfaManager.
            mfaManager = value?.let { provider -> lazy { provider.value as MfaManager } }
        }

    /** The client analytics id source, set by the SDK's start and read on first use. */
    var tokenProvider: Lazy<Any>? = null
}

/** Payload of the set-token request. */
@Serializable
data class SetMfaTokenRequestData(val token: String)
