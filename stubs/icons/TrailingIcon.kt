// Stand-in for a material-icons getter under the invented holder icons.TrailingIcon (ProfileScreen.kt,
// TokenRowContent.kt): the row's trailing chevron (low: given here as AutoMirrored.Filled.KeyboardArrowRight).
package icons

import androidx.compose.material.icons.materialIcon
import androidx.compose.ui.graphics.vector.ImageVector

object TrailingIcon {
    @JvmStatic
    fun get(): ImageVector = materialIcon("AutoMirrored.Filled.KeyboardArrowRight", true)
}
