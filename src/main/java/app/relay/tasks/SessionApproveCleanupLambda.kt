/*
 * Runs as a two-argument suspend lambda after a session approval is published. It records a marker
 * string, removes the session from the approver's store, then deletes the stored verify context
 * for the request id. create copies the captured values with a new continuation, and invoke starts
 * that copy at label 0, so each call runs from the beginning.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.relay.tasks

import com.valtatix.android.internal.common.model.WCRequest
import com.valtatix.android.internal.common.storage.verify.VerifyContextStorageRepository
import java.util.ArrayList
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope

internal class SessionApproveCleanupLambda(
    val storage: ArrayList<Any?>,
    val topic: SessionApprover,
    val session: String,
    val events: WCRequest,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {

    var label = 0

    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SessionApproveCleanupLambda(this.storage, this.topic, this.session, this.events, completion as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope, p2 as Continuation<*>) as SessionApproveCleanupLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                result.throwOnFailure()
                storage.add("session_approve_publish_success")
                topic.store.remove(session)
                val verifyContextStorage: VerifyContextStorageRepository = topic.verifyContextStorage
                val id = events.id
                // label is set to 1 before the delete starts. If the delete suspends, the resume
                // enters branch 1, which only rethrows a failure; if it finishes at once, control
                // falls through to return Unit.
                label = 1
                // Runs the suspending delete with this object as its continuation
                val deletion: suspend () -> Any? = { verifyContextStorage.delete(id) }
                if (deletion.startCoroutineUninterceptedOrReturn(this) === suspended) return suspended
            }
            1 -> {
                result.throwOnFailure()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
