// Stand-in for foundation's TapGestureDetectorKt under the name R8 gave it here (w.x1_2):
// f(scope, onTap) = detectTapGestures with only onTap, handing the tap position on as a boxed Offset
// (s0.b_2), as the compiled callers read it.
package w

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

object x1_2 {
    @JvmStatic
    suspend fun f(scope: PointerInputScope, onTap: (Any?) -> Any?) =
        scope.detectTapGestures(onTap = { onTap(s0.b_2(it.packedValue)) })
}
