// Stand-in for Compose animation-core's AnimateAsStateKt under the name R8 gave it here (s.h_2):
// a = animateDpAsState(targetValue, animationSpec, label, composer, $changed, $default).
package s

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

object h_2 {
    @JvmStatic
    fun a(targetValue: Float, animationSpec: AnimationSpec<Float>?, label: String?, composer: Composer, changed: Int, default: Int): State<Float> =
        animateDpAsState(targetValue, animationSpec, label, composer, changed, default)
}
