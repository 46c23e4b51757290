// Stand-in for the cache field of material-icons' Icons.Outlined.Verified under the invented holder
// badges.VerifiedIcon (ProfileScreen.kt).
package badges

import androidx.compose.ui.graphics.vector.ImageVector

object VerifiedIcon {
    @JvmField
    var cached: ImageVector? = null
}
