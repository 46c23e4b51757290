// Stand-in for Compose animation's SingleValueAnimationKt under the name R8 gave it here (r.W_2):
// a = animateColorAsState(targetValue, animationSpec, label, composer, $changed, $default).
package r

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

object W_2 {
    @JvmStatic
    fun a(targetValue: Long, animationSpec: AnimationSpec<Long>?, label: String?, composer: Composer, changed: Int, default: Int): State<Long> =
        animateColorAsState(targetValue, animationSpec, label, composer, changed, default)
}
