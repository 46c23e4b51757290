// Stand-in for Compose animation-core's AnimationSpecKt under the name R8 gave it here (s.e_2):
// g = tween$default(durationMillis, delayMillis, easing, $default), f = spring$default(value,
// visibilityThreshold, $default).
package s

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween

object e_2 {
    @JvmStatic
    fun <T> g(durationMillis: Int, delayMillis: Int, easing: Easing?, default: Int): TweenSpec<T> =
        tween(durationMillis, delayMillis, easing, default)

    @JvmStatic
    fun <T> f(value: Float, visibilityThreshold: T?, default: Int): SpringSpec<T> = spring(value, visibilityThreshold, default)
}
