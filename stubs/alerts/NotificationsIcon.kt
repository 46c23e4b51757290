// Stand-in for the cache field of material-icons' Icons.Outlined.Notifications under the invented holder
// alerts.NotificationsIcon (ProfileScreen.kt).
package alerts

import androidx.compose.ui.graphics.vector.ImageVector

object NotificationsIcon {
    @JvmField
    var cached: ImageVector? = null
}
