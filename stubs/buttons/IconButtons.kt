// Stand-in for Material 3's IconButton under the invented holder buttons.IconButtons (SessionFactory.kt,
// ToolsPanelLambda.kt): iconButton(8 arguments) = androidx.compose.material3.IconButton (compiled form:
// onClick, modifier, enabled, colors, content, composer, $changed, $default); searchIcon() =
// Icons.Outlined.Search.
package buttons

import androidx.compose.material.icons.materialIcon
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

object IconButtons {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun iconButton(
        onClick: () -> Any?, modifier: Modifier?, enabled: Boolean, colors: Any?, content: Any?,
        composer: Composer, changed: Int, default: Int,
    ) = androidx.compose.material3.IconButton(
        { onClick() }, modifier, enabled, colors, androidx.compose.runtime.internal.composableSlot(content), composer, changed, default,
    )

    @JvmStatic
    fun searchIcon(): ImageVector = materialIcon("Outlined.Search")
}
