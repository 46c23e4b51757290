// Stand-in for Material 3's Icon under a name the code gives it here (W.IconComponent): show = Icon
// in compiled form (imageVector, contentDescription, modifier, tint, composer, $changed, $default);
// forwards to androidx.compose.material3.Icon.
package W

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

object IconComponent {
    @JvmStatic
    fun show(
        imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long,
        composer: Composer, changed: Int, default: Int,
    ) = Icon(imageVector, contentDescription, modifier, tint, composer, changed, default)
}
