// Stand-in for Material 3 pieces under the invented holder controls.Controls (ProfileScreen.kt):
// iconButton(8 arguments) = androidx.compose.material3.IconButton (compiled form: onClick, modifier,
// enabled, colors, content, composer, $changed, $default); leagueIcon() = an icon getter (low: given
// here as "Outlined.EmojiEvents").
package controls

import androidx.compose.material.icons.materialIcon
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

object Controls {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun iconButton(
        onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, colors: Any?, content: Any?,
        composer: Composer, changed: Int, default: Int,
    ) = androidx.compose.material3.IconButton(
        onClick, modifier, enabled, colors, androidx.compose.runtime.internal.composableSlot(content), composer, changed, default,
    )

    @JvmStatic
    fun leagueIcon(): ImageVector = materialIcon("Outlined.EmojiEvents")
}
