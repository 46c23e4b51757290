// Stand-in for Compose animation-core's AnimationVector4D under the name R8 gave it here (s.r_2):
// built as r_2(v1, v2, v3, v4); `a`..`d` = v1..v4. It is an androidx.compose.animation.core.AnimationVector4D.
package s

import androidx.compose.animation.core.AnimationVector4D

class r_2(v1: Float, v2: Float, v3: Float, v4: Float) : AnimationVector4D(v1, v2, v3, v4) {
    val a: Float get() = v1
    val b: Float get() = v2
    val c: Float get() = v3
    val d: Float get() = v4
}
