/*
 * Settles a paging gesture by turning the drag distance and fling velocity into a target page and
 * animating to it. invoke builds one velocity tracker and one gate per pointer scope and hands
 * them, with the shared offset, list and page-count states, to a DragHandler, a SignalCardContent
 * and two RetryAction handlers. settleFling runs only while the gate is set; it then clears
 * dragging, raises isAnimating and stores the launched swipeAnimation job in animationJobState.
 */
package app.wallet

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.abs

class FlingHandler(
    val listState: E.d,
    val offsetTracker: a0.f0,
    val draggingState: MutableState<Boolean>,
    val pageCountState: MutableState<Int>,
    val scope: CoroutineScope,
    val animationJobState: MutableState<Job?>,
    val pagerState: androidx.compose.animation.core.Animatable<Float, androidx.compose.animation.core.AnimationVector1D>,
    val isAnimating: MutableState<Boolean>,
) : PointerInputEventHandler {
    companion object {
        /** The page modifier as PagerContentLambda starts it (HomeScreens.kt's Modifier.applyDefaultModifier). */
        @JvmStatic
        fun applyDefaultModifier(modifier: androidx.compose.ui.Modifier): androidx.compose.ui.Modifier = modifier.applyDefaultModifier()

        /**
         * Picks the target from listState.k() as the current page, the drag offset from
         * offsetTracker and the fling value from the velocity tracker, then starts the animation
         * from the dragged offset.
         */
        fun settleFling(
            gate: kotlin.jvm.internal.x,
            offsetTracker: a0.f0,
            pointerScope: PointerInputScope,
            velocityTracker: G0.e,
            listState: E.d,
            draggingState: MutableState<Boolean>,
            scope: CoroutineScope,
            pageCountState: MutableState<Int>,
            isAnimating: MutableState<Boolean>,
            pagerState: androidx.compose.animation.core.Animatable<Float, androidx.compose.animation.core.AnimationVector1D>,
            animationJobState: MutableState<Job?>,
            immediate: Boolean,
        ) {
            // Returns unless gate.e is set and clears it at once, so repeated calls on the same
            // gate settle only until something sets it again.
            if (!gate.e) return
            gate.e = false
            val downward = offsetTracker.g()
            // The high 32 bits of w0 serve as the page travel, which is the denominator of the
            // drag fraction below.
            val travel = ((pointerScope as F0.Q).w0 shr 32).toInt().toFloat()
            // Only the sign and size of this value matter; it must point the same way as downward
            // to count as a fling.
            val downThreshold = i1.s.d(velocityTracker.b(kotlin.jvm.internal.k.a(Float.MAX_VALUE, Float.MAX_VALUE)))
            val target =
                if (immediate) {
                    // With immediate set, thresholds are skipped and the animation returns to the
                    // current page.
                    listState.k()
                } else {
                    val base = listState.k()
                    val total = pageCountState.value
                    // Stays on the base page when there are no pages or no travel, or when either
                    // value is NaN or infinite, because those comparisons with Float.MAX_VALUE
                    // fail.
                    if (total <= 0 || travel <= 0f || !(abs(downward) <= Float.MAX_VALUE) || !(abs(downThreshold) <= Float.MAX_VALUE)) {
                        base
                    } else {
                        val fraction = abs(downward) / travel
                        // For example, downward -150 on travel 1000 gives a fraction of 0.15,
                        // below 0.22, but with a fling value of -1200 the fling counts and the
                        // target is base + 1, clamped to the last page.
                        val crisp = fraction >= 0.06f && abs(downThreshold) >= 1000f && (downThreshold * downward) > 0f
                        // Move one page when dragged past 22% of the height, or on a fast fling in the drag direction.
                        if (fraction >= 0.22f || crisp) (base + (if (downward < 0f) 1 else -1)).coerceIn(0, total - 1) else base
                    }
                }
            // Dragging is cleared before the launch so that isAnimating and the new job are set
            // while the animation runs.
            draggingState.value = false
            isAnimating.value = true
            animationJobState.value =
                scope.launch {
                    swipeAnimation(
                        pagerState = pagerState,
                        distance = downward,
                        targetPage = target,
                        feedState = listState,
                        pageHeight = travel,
                        offsets = offsetTracker,
                        isAnimating = isAnimating,
                    )
                }
        }
    }

    override suspend fun PointerInputScope.invoke() {
        val velocityTracker = G0.e()
        val gate = kotlin.jvm.internal.x(0)
        // The gate, velocity tracker and offset tracker are shared by all four handlers; the two
        // RetryAction instances differ only in mode 1.
        w.y1.d(
            this,
            w.B(
                DragHandler(gate, listState, velocityTracker, offsetTracker, draggingState, pageCountState),
                SignalCardContent(gate, velocityTracker, offsetTracker, listState, this, animationJobState),
                RetryAction(
                    gate,
                    offsetTracker,
                    this as F0.A_2,
                    velocityTracker,
                    listState,
                    draggingState,
                    scope,
                    animationJobState,
                    pageCountState,
                    pagerState,
                    isAnimating,
                ),
                RetryAction(
                    gate,
                    offsetTracker,
                    this as F0.A_2,
                    velocityTracker,
                    listState,
                    draggingState,
                    scope,
                    animationJobState,
                    pageCountState,
                    pagerState,
                    isAnimating,
                    mode = 1,
                ),
                null,
            ),
        )
    }
}
