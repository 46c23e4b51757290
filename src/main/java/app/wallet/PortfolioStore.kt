package app.wallet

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

/**
 * The app's relay session with an external wallet, the app being the dapp: the pending connection
 * (its pairing topic and the deferred the approved session completes), the session topic, and the
 * pending session request (its id and the deferred its response completes). The sign client's dapp
 * events reach them through [dappDelegate]; when the relay becomes unreachable both waits fail.
 */
class PortfolioStore {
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

    @JvmField
    var dappDelegateSet: Boolean = false

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @JvmField
    val dappDelegate: SignInterface.DappDelegate = object : SignInterface.DappDelegate {
        @Suppress("UNCHECKED_CAST")
        override fun onSessionApproved(session: Sign.Model.Session) {
            scope.launch(block = DeferredCompleter(this@PortfolioStore, session, null) as suspend CoroutineScope.() -> Unit)
        }

        override fun onSessionRejected(pairingTopic: String, reason: String) {}

        override fun onSessionRequestResponse(response: Sign.Model.Response) {
            if (response.id == requestId) pendingRequest?.complete(response)
        }

        override fun onSessionEvent(event: Sign.Model.SessionEvent) {}

        override fun onSessionDelete(topic: String) {}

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
        }
    }

    /** Hands [dappDelegate] to the sign client (the work of DispatchingInvoker case 18, which stays out of the build). */
    fun attach() {
        SignClient.setDappDelegate(dappDelegate)
        dappDelegateSet = true
    }
}
