package app.wallet

import app.continuations.Continuation
import app.coroutines.SuspendBlock
import app.functions.BinaryFunction
import app.functions.NoArgFunction
import app.intrinsics.SuspendMarker
import app.material.PanelController
import app.results.Results
import kotlinx.coroutines.CoroutineScope

/**
 * Hides the panel, then runs the callback and shows the confirmation. Both wait until the hide
 * finishes.
 */
class PublishSnapshotJob(
    val ticker: PanelController,
    val onPublished: NoArgFunction,
    val viewModel: TokenViewModel,
    completion: Continuation?,
) : SuspendBlock(2, completion), BinaryFunction {
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation): Continuation =
        PublishSnapshotJob(ticker, onPublished, viewModel, completion)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as CoroutineScope, p2 as Continuation) as PublishSnapshotJob).invokeSuspend(Unit)

    override fun invokeSuspend(value: Any?): Any? {
        if (this.label != 0) {
            if (this.label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            Results.throwOnFailure(value)
        } else {
            Results.throwOnFailure(value)
            this.label = 1
            // The label is set before the call so that, if hide suspends, the resume skips
            // straight to the publish steps.
            if (ticker.hide(this) == SuspendMarker.COROUTINE_SUSPENDED) {
                return SuspendMarker.COROUTINE_SUSPENDED
            }
        }
        // If hide fails, throwOnFailure stops here, so the callback and the message never run.
        onPublished.invoke()
        viewModel.showMessage("Published")
        return Unit
    }
}
