// Stand-in for an icon holder R8 named X1.G_2 (material-icons): c = the cache field of
// Icons.Outlined.ErrorOutline (the caller builds the vector once and stores it here), N() =
// Icons.AutoMirrored.Filled.KeyboardArrowRight ("Next card", beside KeyboardArrowLeft for
// "Previous card").
package X1

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.ui.graphics.vector.ImageVector

object G_2 {
    @JvmField var c: ImageVector? = null

    @JvmStatic
    fun N(): ImageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight
}
