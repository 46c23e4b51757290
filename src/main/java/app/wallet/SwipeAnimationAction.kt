/*
 * Plays the settle animation after a swipe. The offset snaps to the drag distance. If the target
 * is already the current page, the offset springs back to zero. Otherwise it slides out, waits for
 * the layout to reach the target, then slides the new page in from the opposite side. Offset,
 * progress and running are reset on both the normal and the failure path.
 */
package app.wallet

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.session.SessionLayout
import app.session.awaitLayout

internal class SwipeAnimationAction(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val distance: Float,
    private val target: Int,
    private val layout: SessionLayout,
    private val amount: Float,
    private val progress: MutableFloatState,
    private val running: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        try {
            animatable.snapTo(distance)
            if (target == layout.currentIndex()) {
                animatable.animateTo(
                    0f,
                    spring(stiffness = 800f)
                )
            } else {
                // Example: target 3 with current index 2 gives -1, so the offset slides to
                // -amount, then snaps to +amount and eases back to 0.
                val vertical = if (target > layout.currentIndex()) -1f else 1f
                animatable.animateTo(
                    vertical * amount,
                    tween(120, easing = FastOutLinearInEasing)
                )
                // The snap to the opposite side happens only after awaitLayout returns for the
                // target.
                layout.awaitLayout(
                    target
                )
                animatable.snapTo(
                    -vertical * amount
                )
                animatable.animateTo(
                    0f,
                    tween(180, easing = FastOutSlowInEasing)
                )
            }
        } catch (failure: Throwable) {
            // The same reset as the normal path also runs on cancellation or any other failure,
            // and the failure is then rethrown so it still propagates.
            animatable.snapTo(0f)
            progress.floatValue = 0f
            running.value = false
            throw failure
        }
        animatable.snapTo(0f)
        progress.floatValue = 0f
        running.value = false
    }
}
