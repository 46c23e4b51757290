package app.wallet

import app.session.SessionLayout

/** The card the swipe deck shows now (SwipeAnimationAction). */
fun SessionLayout.currentIndex(): Int = currentPage

/**
 * The settle animation FlingHandler starts after a drag: SwipeAnimationAction on the deck's offset
 * animatable, from the dragged distance to targetPage, sliding by the page height.
 */
internal suspend fun swipeAnimation(
    pagerState: androidx.compose.animation.core.Animatable<Float, androidx.compose.animation.core.AnimationVector1D>,
    distance: Float,
    targetPage: Int,
    feedState: E.d,
    pageHeight: Float,
    offsets: a0.f0,
    isAnimating: androidx.compose.runtime.MutableState<Boolean>,
) = SwipeAnimationAction(pagerState, distance, targetPage, feedState as SessionLayout, pageHeight, offsets, isAnimating)()

/**
 * The drag handler PagerContentLambda puts on a deck page: FlingHandler, given the deck's states
 * (the page's offset, whether a drag runs, the card count, the running settle job, the offset
 * animatable and whether it animates).
 */
@Suppress("UNCHECKED_CAST")
fun PageDragHandler(
    session: androidx.compose.foundation.pager.PagerState,
    settleState: androidx.compose.runtime.MutableFloatState,
    pageCountState: androidx.compose.runtime.MutableState<Any?>,
    listState: androidx.compose.runtime.MutableState<Any?>,
    scope: kotlinx.coroutines.CoroutineScope,
    pagerState: androidx.compose.runtime.MutableState<Any?>,
    scrollState: androidx.compose.animation.core.Animatable<Float, androidx.compose.animation.core.AnimationVector1D>,
    isAnimating: androidx.compose.runtime.MutableState<Any?>,
): FlingHandler = FlingHandler(
    session,
    settleState as a0.f0,
    pageCountState as androidx.compose.runtime.MutableState<Boolean>,
    listState as androidx.compose.runtime.MutableState<Int>,
    scope,
    pagerState as androidx.compose.runtime.MutableState<kotlinx.coroutines.Job?>,
    scrollState,
    isAnimating as androidx.compose.runtime.MutableState<Boolean>,
)

/**
 * A drag on the deck starts (FlingHandler's onDragStart): when there are cards, the gesture is armed
 * for one settle, the velocity and the dragged offset start from zero and the deck shows the drag.
 */
class DragHandler(
    private val gate: kotlin.jvm.internal.x,
    private val listState: E.d,
    private val velocityTracker: G0.e,
    private val offsetTracker: a0.f0,
    private val draggingState: androidx.compose.runtime.MutableState<Boolean>,
    private val pageCountState: androidx.compose.runtime.MutableState<Int>,
) : (androidx.compose.ui.geometry.Offset) -> Unit {
    override fun invoke(start: androidx.compose.ui.geometry.Offset) {
        // gate.e is set on every drag start. When it is false, the drag's moves are ignored too
        // (see the check in SignalCardContent).
        gate.e = listState.k() < pageCountState.value
        if (!gate.e) return
        // The tracker is reset so the fling velocity comes from this drag alone.
        velocityTracker.resetTracking()
        // The offset starts at 0, so the card moves relative to where this drag began.
        offsetTracker.floatValue = 0f
        draggingState.value = true
    }
}

/**
 * The deck is dragged (FlingHandler's onDrag): a settle still running is stopped, the move is taken
 * (consumed), tracked for the fling velocity and added to the page's vertical offset.
 */
class SignalCardContent(
    private val gate: kotlin.jvm.internal.x,
    private val velocityTracker: G0.e,
    private val offsetTracker: a0.f0,
    private val listState: E.d,
    private val pointerScope: androidx.compose.ui.input.pointer.PointerInputScope,
    private val animationJobState: androidx.compose.runtime.MutableState<kotlinx.coroutines.Job?>,
) : (androidx.compose.ui.input.pointer.PointerInputChange, androidx.compose.ui.geometry.Offset) -> Unit {
    override fun invoke(change: androidx.compose.ui.input.pointer.PointerInputChange, amount: androidx.compose.ui.geometry.Offset) {
        if (!gate.e) return
        // A settle animation still running would fight the finger, so it is stopped first.
        animationJobState.value?.cancel()
        // Consuming the change marks the move as taken for other pointer handlers.
        change.consume()
        // Velocity comes from positions over uptime, so every move is recorded.
        velocityTracker.addPosition(change.uptimeMillis, change.position)
        // Only the vertical part counts. For example, an offset of -30 plus a move of -12 gives
        // -42.
        offsetTracker.floatValue = offsetTracker.g() + amount.y
    }
}

/**
 * The graphics layer of a deck page (PagerContentLambda): the shown card follows the finger while
 * dragged and the settle animation after.
 */
class PageGraphicsBlock(
    private val draggingState: androidx.compose.runtime.MutableState<Any?>,
    private val offsetState: androidx.compose.runtime.MutableFloatState,
    private val offsetAnimation: androidx.compose.animation.core.Animatable<Float, androidx.compose.animation.core.AnimationVector1D>,
    private val pager: androidx.compose.foundation.pager.PagerState,
    private val page: Int,
) : (Any?) -> Unit {
    override fun invoke(layer: Any?) {
        // Pages other than the current one keep their layer as it is. draggingState holds Any?, so
        // null or any non-true value uses the animation's value.
        if (page != pager.currentPage) return
        (layer as androidx.compose.ui.graphics.GraphicsLayerScope).translationY =
            if (draggingState.value == true) offsetState.floatValue else offsetAnimation.value
    }
}
