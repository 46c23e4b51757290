// Stand-in for the gesture body of compose-foundation's detectHorizontalDragGestures (the suspend lambda
// R8 named w.B_2, PointerInputHandler.java): (onDragStart, onHorizontalDrag, onDragEnd, onDragCancel,
// continuation). One gesture: the first down starts the drag (the stand-in has no touch slop), each
// horizontal move of that pointer goes to onHorizontalDrag with the change (as pointer.PointerChange)
// and the x amount, its release ends the drag, and losing the pointer cancels it.
package w

import androidx.compose.ui.input.pointer.AwaitPointerEventScope

class B_2(
    private val onDragStart: (Any?) -> Any?,
    private val onHorizontalDrag: (Any?, Any?) -> Any?,
    private val onDragEnd: () -> Any?,
    private val onDragCancel: () -> Any?,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) {
    /** The drag loop of [B], with only the horizontal part of each move handed on. */
    suspend fun run(scope: AwaitPointerEventScope) = B(
        { onDragStart(it) },
        { change, amount -> if (amount.x != 0f) onHorizontalDrag(pointer.PointerChange(change), amount.x) },
        { onDragEnd() },
        { onDragCancel() },
        null,
    ).run(scope)
}
