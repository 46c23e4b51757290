package app.relay.tasks

import com.valtatix.android.internal.common.model.WCRequest
import com.valtatix.android.internal.common.scope
import com.valtatix.android.internal.common.storage.verify.VerifyContextStorageRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The approve step of a session proposal: once the approval reached the relay, the proposal
 * (kept in [store] under the proposer's public key) is dropped and the verify context of its
 * request is deleted.
 */
class SessionApprover(val store: MutableMap<String, *>, val verifyContextStorage: VerifyContextStorageRepository) {
    /** Records the publish in [trace] and starts the cleanup of [proposerPublicKey]'s proposal [request]. */
    @Suppress("UNCHECKED_CAST")
    fun onApprovePublished(trace: ArrayList<Any?>, proposerPublicKey: String, request: WCRequest) =
        scope.launch(block = SessionApproveCleanupLambda(trace, this, proposerPublicKey, request, null) as suspend CoroutineScope.() -> Unit)
}
