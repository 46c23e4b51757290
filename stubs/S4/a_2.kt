// Stand-in for an icon holder R8 named S4.a_2 (material-icons), the getters the post buttons call:
// x() = Icons.Filled.Favorite (a liked post's heart; FavoriteBorder otherwise), u() =
// Icons.Outlined.ChatBubbleOutline (comment / reply).
package S4

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.outlined.ChatBubbleOutline
import androidx.compose.ui.graphics.vector.ImageVector

object a_2 {
    @JvmStatic
    fun x(): ImageVector = Icons.Filled.Favorite

    @JvmStatic
    fun u(): ImageVector = Icons.Outlined.ChatBubbleOutline
}
