package app.screen

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

suspend fun AwaitPointerEventScope.ObserveSelectionJob(screen: ScreenViewModel) {
    // requireUnconsumed = false lets this see the down even when the drag detector consumes it.
    val down = awaitFirstDown(requireUnconsumed = false)
    screen.onDown()
    // Wait until the pointer that went down is no longer pressed
    do {
        val event = awaitPointerEvent(PointerEventPass.Main)
    } while (event.changes.any { it.id == down.id && it.pressed })
    screen.onUp()
}
