/*
 * Builds callbacks that write shared state (a primary selection, a secondary selection and a
 * selected tab index) and a per-event drag step for a pager. Picking a primary or secondary item
 * jumps to tab 1 and clears the other kind, while a plain tab change clears both. The drag step
 * accumulates a horizontal offset with resistance past the ends and feeds positions to a velocity
 * tracker.
 */
package app.wallet

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.util.VelocityTracker

private fun selectPrimary(
    primarySelection: MutableState<String?>,
    selectedTab: MutableIntState,
    secondarySelection: MutableState<String?>,
): (String) -> Unit = {
    primarySelection.value = it
    selectedTab.intValue = 1
    secondarySelection.value = null
}

private fun selectSecondary(
    primarySelection: MutableState<String?>,
    secondarySelection: MutableState<String?>,
    selectedTab: MutableIntState,
): (String) -> Unit = {
    primarySelection.value = null
    secondarySelection.value = it
    selectedTab.intValue = 1
}

/** A destination an overlay over the root opens: "Feed" shows the community tab's feed, any other is the overlay's route. */
fun openDestination(
    primarySelection: MutableState<String?>,
    secondarySelection: MutableState<String?>,
    selectedTab: MutableIntState,
): (String) -> Unit = {
    if (it == "Feed") {
        selectedTab.intValue = 1
        primarySelection.value = null
        secondarySelection.value = null
    } else {
        // Any other destination only sets the secondary selection, and the tab and primary
        // selection keep their values.
        secondarySelection.value = it
    }
}

private fun selectTab(
    primarySelection: MutableState<String?>,
    secondarySelection: MutableState<String?>,
    selectedTab: MutableIntState,
): (Int) -> Unit = { index ->
    selectedTab.intValue = index
    primarySelection.value = null
    secondarySelection.value = null
}

private fun PointerInputScope.onPagerDrag(
    dragging: Boolean,
    velocityTracker: VelocityTracker,
    dragOffset: MutableFloatState,
    pagerState: PagerState,
    pageCount: State<Int>,
    change: PointerInputChange,
    dragAmount: Float,
) {
    // Events outside a drag are ignored, so no velocity sample is recorded and the offset is left
    // as it is.
    if (dragging) {
        velocityTracker.addPosition(change.uptimeMillis, change.position)
        change.consume()
        val next = dragOffset.floatValue + dragAmount
        // next is used only to test the edge. For example, on page 0 with offset 0 and dragAmount
        // 40, next is 40, so atEdge is true and the offset becomes 10.
        val atEdge = (pagerState.currentPage == 0 && next > 0f) ||
            (pagerState.currentPage == pageCount.value - 1 && next < 0f)
        // Dragging past the first or last page moves at a quarter of the finger speed
        val resisted = dragAmount * (if (atEdge) 0.25f else 1f) + dragOffset.floatValue
        val width = size.width.toFloat()
        // Clamped to plus or minus the input area's width in pixels.
        dragOffset.floatValue = resisted.coerceIn(-width, width)
    }
}
