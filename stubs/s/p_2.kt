// Stand-in for Compose animation-core's AnimationVector2D under the name R8 gave it here (s.p_2):
// built as p_2(v1, v2); `a` = v1, `b` = v2. It is an androidx.compose.animation.core.AnimationVector2D.
package s

import androidx.compose.animation.core.AnimationVector2D

class p_2(v1: Float, v2: Float) : AnimationVector2D(v1, v2) {
    val a: Float get() = v1
    val b: Float get() = v2
}
