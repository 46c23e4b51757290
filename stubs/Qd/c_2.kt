// Stand-in for an icon holder R8 named Qd.c_2 (material-icons), the getter the post buttons call:
// r() = Icons.Outlined.FavoriteBorder (an unliked post's heart).
package Qd

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.ui.graphics.vector.ImageVector

object c_2 {
    @JvmStatic
    fun r(): ImageVector = Icons.Outlined.FavoriteBorder
}
