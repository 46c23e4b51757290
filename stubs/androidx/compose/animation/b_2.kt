// Stand-in for compose-animation's AnimatedVisibilityKt under the name R8 gave it here
// (androidx.compose.animation.b_2, ToolsPanelLambda.kt): b(...) = AnimatedVisibility in compiled form
// (visible, modifier, enter, exit, label, content, composer, $changed, $default).
package androidx.compose.animation

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object b_2 {
    @JvmStatic
    fun b(
        visible: Boolean, modifier: Modifier?, enter: EnterTransition?, exit: ExitTransition?, label: String?,
        content: (AnimatedVisibilityScope, Composer, Int) -> Any?, composer: Composer, changed: Int, default: Int,
    ) = AnimatedVisibility(visible, modifier, enter, exit, label, content, composer, changed, default)
}
