// Stand-in for the gesture body of compose-foundation's detectDragGestures (the suspend lambda R8 named
// w.B, FlingHandler): (onDragStart, onDrag, onDragEnd, onDragCancel, continuation). One gesture: the first
// down starts the drag (the stand-in has no touch slop), each move of that pointer is handed to onDrag
// with its change, its release ends the drag, and losing the pointer cancels it.
package w

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.positionChange

class B(
    private val onDragStart: (Offset) -> Unit,
    private val onDrag: (PointerInputChange, Offset) -> Unit,
    private val onDragEnd: () -> Unit,
    private val onDragCancel: () -> Unit,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) {
    suspend fun run(scope: AwaitPointerEventScope) {
        val down = scope.awaitFirstDown(requireUnconsumed = false)
        onDragStart(down.position)
        while (true) {
            val change = scope.awaitPointerEvent().changes.firstOrNull { it.id == down.id }
            if (change == null) {
                onDragCancel()
                return
            }
            if (!change.pressed) {
                onDragEnd()
                return
            }
            val amount = change.positionChange()
            if (amount != Offset.Zero) onDrag(change, amount)
        }
    }
}
