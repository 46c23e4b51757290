package app.wallet

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.events.TopicEvent
import com.valtatix.sign.client.Sign
import com.valtatix.sign.client.SignClient
import com.valtatix.sign.client.SignInterface
import app.dispatch2.ConnectionState
import app.dispatch2.ExpiredProposal
import app.dispatch2.ExpiredRequest
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The app's relay session with an external wallet, the app being the dapp: the pending connection
 * (its pairing topic and the deferred the approved session completes), the session topic, and the
 * pending session request (its id and the deferred its response completes). The sign client's dapp
 * events reach them through [dappDelegate]; when the relay becomes unreachable both waits fail.
 * Session requests go out through [request], which opens the wallet app (with [context]) to answer.
 */
class PortfolioStore(private val context: Context? = null) {
    /** The pairing topic while connecting, the session topic once the wallet approved. */
    @JvmField
    var topic: String? = null

    /** Pairing topic of the pending connection; only a session on it completes [pending]. */
    @JvmField
    var pendingKey: String? = null

    @JvmField
    var pending: CompletableDeferred<Sign.Model.Session>? = null

    /** Id of the session request waiting for the wallet's answer. */
    @JvmField
    var requestId: Long? = null

    @JvmField
    var pendingRequest: CompletableDeferred<Sign.Model.Response>? = null

    /** A response that came before its request's id was recorded; SessionRequestJob hands it on. */
    @JvmField
    var pendingResponse: Sign.Model.Response? = null

    /** The last session request sent (its topic, chainId, method, params and the wallet's "brand"). */
    @JvmField
    var lastMessage: JSONObject? = null

    /** The wallet's answers on the session, by request id; dropped with the session. */
    @JvmField
    val cache: MutableMap<Long, Sign.Model.Response> = java.util.concurrent.ConcurrentHashMap()

    @JvmField
    var dappDelegateSet: Boolean = false

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @JvmField
    val dappDelegate: SignInterface.DappDelegate = object : SignInterface.DappDelegate {
        @Suppress("UNCHECKED_CAST")
        override fun onSessionApproved(session: Sign.Model.Session) {
            scope.launch(block = DeferredCompleter(this@PortfolioStore, session, null) as suspend CoroutineScope.() -> Unit)
        }

        override fun onSessionRejected(pairingTopic: String, reason: String) {
            if (pairingTopic == pendingKey) pending?.completeExceptionally(IllegalStateException(reason))
        }

        override fun onSessionRequestResponse(response: Sign.Model.Response) {
            if (response.id == requestId) {
                cache[response.id] = response
                pendingRequest?.complete(response)
            } else if (requestId == null) {
                pendingResponse = response
            }
        }

        override fun onSessionEvent(event: Sign.Model.SessionEvent) {
            TopicMatchAction(event, this@PortfolioStore).run()
        }

        override fun onSessionDelete(topic: String) {
            TopicResetAction(TopicEvent(topic), this@PortfolioStore).run()
        }

        override fun onError(error: Sign.Model.Error) {}

        @Suppress("UNCHECKED_CAST")
        override fun onConnectionStateChange(state: ConnectionState) {
            if (!state.isAvailable) scope.launch(block = PendingRequestCanceller(this@PortfolioStore, null) as suspend CoroutineScope.() -> Unit)
        }

        override fun onProposalExpired(proposal: ExpiredProposal) {
            scope.launch { ConnectionExpiryCoroutine(proposal, this@PortfolioStore)(this) }
        }

        override fun onRequestExpired(request: ExpiredRequest) {
            walletRequestExpiry(request, this@PortfolioStore)
            scope.launch { CancelWalletConnectionAction(request, this@PortfolioStore)() }
        }
    }

    /**
     * Sends [payload]'s session request ("topic", "chainId", "method", "params", optional
     * "expiryTimestamp" in seconds) and waits for the wallet's answer; SessionRequestJob records its
     * id and opens the wallet app named by "brand".
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun request(payload: JSONObject): Sign.Model.Response {
        val deferred = CompletableDeferred<Sign.Model.Response>()
        topic = payload.getString("topic")
        requestId = null
        pendingRequest = deferred
        lastMessage = payload
        SignClient.request(
            payload.getString("topic"), payload.getString("chainId"), payload.getString("method"), payload.getString("params"),
            payload.optLong("expiryTimestamp").takeIf { it > 0 },
            { sent -> scope.launch(block = SessionRequestJob(this, sent, deferred, payload, null) as suspend CoroutineScope.() -> Unit) },
            { deferred.completeExceptionally(it.throwable) },
        )
        return deferred.await()
    }

    /** Opens [wallet]'s app, at [uri] or else at its own scheme; throws when it can't be started. */
    fun openWallet(wallet: ExternalWalletBrand, uri: String?) {
        val context = checkNotNull(context) { "No context to open ${wallet.name}" }
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(uri ?: "${wallet.scheme}://")).setPackage(wallet.packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /** The session changed under the pending request (an event or its deletion): the request is dropped and its waiter cancelled. */
    fun onReset() {
        requestId = null
        pendingResponse = null
        pendingRequest?.cancel()
        pendingRequest = null
    }

    /** Hands [dappDelegate] to the sign client (the work of DispatchingInvoker case 18, which stays out of the build). */
    fun attach() {
        SignClient.setDappDelegate(dappDelegate)
        dappDelegateSet = true
    }
}
