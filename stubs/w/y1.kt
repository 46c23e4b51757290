// Stand-in for compose-foundation's awaitEachGesture (ForEachGestureKt) under the name R8 gave the
// holder here (w.y1, FlingHandler): d(scope, gesture) runs the gesture body (w.B) once per gesture.
package w

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.input.pointer.PointerInputScope

object y1 {
    @JvmStatic
    suspend fun d(scope: PointerInputScope, gesture: B) = scope.awaitEachGesture { gesture.run(this) }
}
