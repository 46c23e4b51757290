// Stand-in for an R8-merged facade (i1.f_2) as far as the UI files call Compose through it:
// J(composer, modifier) = materializeModifier, N(composer) = WindowInsets.navigationBars (the
// composable getter), Q(modifier, insets, Boolean) = windowInsetsPadding(insets) (the Boolean as
// passed, not used), n(modifier, element) = modifier.then(element).
package i1

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier

object f_2 {
    @JvmStatic
    fun J(composer: Composer, modifier: Modifier): Modifier = composer.materializeModifier(modifier)

    @JvmStatic
    fun N(composer: Composer): WindowInsets = WindowInsets.navigationBars

    @JvmStatic
    fun Q(modifier: Modifier, insets: WindowInsets, flag: Boolean): Modifier = modifier.windowInsetsPadding(insets)

    @JvmStatic
    fun n(modifier: Modifier, other: Modifier): Modifier = modifier.then(other)
}
