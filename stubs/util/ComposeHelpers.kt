// Stand-in for compose-ui's Composer.materializeModifier under the invented holder util.ComposeHelpers
// (ProfileScreen.kt).
package util

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier

object ComposeHelpers {
    @JvmStatic
    fun materializeModifier(composer: Composer, modifier: Modifier): Modifier = composer.materializeModifier(modifier)
}
