// Stand-in for material-icons getters under the invented holder extras.ExtraIcons (ProfileScreen.kt):
// `logout` is the cache field of Icons.AutoMirrored.Outlined.Logout (the caller builds it);
// signalRecord() is an icon getter (low: which icon; given here as "Outlined.FiberManualRecord").
package extras

import androidx.compose.material.icons.materialIcon
import androidx.compose.ui.graphics.vector.ImageVector

object ExtraIcons {
    @JvmField
    var logout: ImageVector? = null

    @JvmStatic
    fun signalRecord(): ImageVector = materialIcon("Outlined.FiberManualRecord")
}
