// Stand-in for Compose animation-core's AnimationVector1D under the name R8 gave it here (s.o_2):
// built as o_2(value); `a` = value. It is an androidx.compose.animation.core.AnimationVector1D.
package s

import androidx.compose.animation.core.AnimationVector1D

class o_2(value: Float) : AnimationVector1D(value) {
    val a: Float get() = value
}
