// Stand-in for the cache field of material-icons' Icons.Outlined.Hub under the invented holder
// icons.HubIcon (ProfileScreen.kt builds the vector once and stores it here).
package icons

import androidx.compose.ui.graphics.vector.ImageVector

object HubIcon {
    @JvmField
    var cached: ImageVector? = null
}
