// Stand-in for the gesture body of compose-foundation's detectHorizontalDragGestures (the suspend lambda
// R8 named w.B_2, PointerInputHandler.java): (onDragStart, onHorizontalDrag, onDragEnd, onDragCancel,
// continuation). One gesture: the first down starts the drag (the stand-in has no touch slop), each
// horizontal move of that pointer goes to onHorizontalDrag with the change (as pointer.PointerChange)
// and the x amount, its release ends the drag, and losing the pointer cancels it.
package w

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.positionChange

class B_2(
    private val onDragStart: (Any?) -> Any?,
    private val onHorizontalDrag: (Any?, Any?) -> Any?,
    private val onDragEnd: () -> Any?,
    private val onDragCancel: () -> Any?,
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
            val amount = change.positionChange().x
            if (amount != 0f) onHorizontalDrag(pointer.PointerChange(change), amount)
        }
    }
}
