/*
 * Hides the panel through ticker.hide and suspends until the hide finishes, then runs onPublished
 * and shows a "Published" message through the view model. label 0 starts the hide, and label 1 is
 * the resumption after it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.wallet

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.Function0
import kotlin.Function2
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import app.material.PanelController
import app.material.hide
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope

class PublishSnapshotJob(
    val ticker: PanelController,
    val onPublished: Function0<Any?>,
    val viewModel: TokenViewModel,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        PublishSnapshotJob(ticker, onPublished, viewModel, completion as Continuation<Any?>)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as CoroutineScope, p2 as Continuation<*>) as PublishSnapshotJob).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(value: Result<Any?>): Any? {
        if (this.label != 0) {
            if (this.label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // A failed hide rethrows here, so onPublished and the message run only after a
            // successful hide.
            value.throwOnFailure()
        } else {
            value.throwOnFailure()
            // label moves to 1 before hide is called, so a later resume takes the branch above
            // instead of hiding again.
            this.label = 1
            if (ticker.hide(this) == COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        onPublished.invoke()
        viewModel.showMessage("Published")
        return Unit
    }
}
