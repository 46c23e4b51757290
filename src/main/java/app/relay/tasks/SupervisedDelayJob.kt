/*
 * Runs verifyContextDeleteTask for the owner with the given timeout inside supervisorScope, as a
 * two-state suspend lambda: label 0 starts the work and label 1 handles the resume.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.relay.tasks

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.supervisorScope

internal class SupervisedDelayJob(
    val owner: ScopedRunnable,
    val timeoutMillis: Long,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {

    var label = 0

    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SupervisedDelayJob(owner, timeoutMillis, completion as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope, p2 as Continuation<*>) as SupervisedDelayJob).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            result.throwOnFailure()
        } else {
            result.throwOnFailure()
            val o = owner
            // Inside supervisorScope, a failing child of the task does not cancel its siblings,
            // but a failure of the task itself still propagates.
            val deleteTask: suspend CoroutineScope.() -> Any? = { verifyContextDeleteTask(o, timeoutMillis) }
            label = 1
            // Runs supervisorScope with this object as its continuation
            val supervised: suspend () -> Any? = {
                supervisorScope(deleteTask)
            }
            // If supervisorScope completes without suspending, Unit is returned directly.
            // Otherwise COROUTINE_SUSPENDED goes to the caller, and the later resume at label 1
            // rethrows any failure before returning Unit. Any other label throws
            // IllegalStateException.
            if (supervised.startCoroutineUninterceptedOrReturn(this) !== suspended) return Unit
            return suspended
        }
        return Unit
    }
}
