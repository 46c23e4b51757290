// Stand-in for compose-foundation's detectDragGestures under the invented holder app.gestures.DragGestures
// (PointerDragHandler.java: detect(scope, onDragStart, onDragEnd, onDrag, completion)); the start
// callback takes no position here.
package app.gestures

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope

object DragGestures {
    @JvmStatic
    suspend fun detect(scope: PointerInputScope, onStart: () -> Any?, onEnd: () -> Any?, onDrag: (PointerInputChange, Offset) -> Unit) =
        scope.detectDragGestures(onDragStart = { onStart() }, onDragEnd = { onEnd() }, onDrag = onDrag)
}
