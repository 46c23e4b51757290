// Stand-in for compose-foundation's awaitEachGesture (ForEachGestureKt) under the name R8 gave the
// holder here (w.y1_2, PointerInputHandler.java): d(scope, gesture) runs the horizontal drag body
// (w.B_2) once per gesture.
package w

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.input.pointer.PointerInputScope

object y1_2 {
    @JvmStatic
    suspend fun d(scope: PointerInputScope, gesture: B_2) = scope.awaitEachGesture { gesture.run(this) }
}
