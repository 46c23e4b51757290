// Stand-in for compose-foundation's DragGestureDetectorKt under the name R8 gave it here (w.E_2,
// PointerInputHandler.java): a = the mouse drag slop (0.125 dp); e(scope, onDragStart, onDragEnd, onDrag)
// = detectDragGestures with a start callback that takes no position, each change handed to onDrag as
// pointer.PointerChange with the drag amount (a boxed Offset).
package w

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope

object E_2 {
    @JvmField
    val a: Float = 0.125f

    @JvmStatic
    suspend fun e(scope: PointerInputScope, onDragStart: () -> Any?, onDragEnd: () -> Any?, onDrag: (Any?, Any?) -> Any?) =
        scope.detectDragGestures(onDragStart = { onDragStart() }, onDragEnd = { onDragEnd() }, onDrag = { change, amount -> onDrag(pointer.PointerChange(change), amount) })
}
