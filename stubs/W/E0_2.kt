// Stand-in for Material 3's IconKt facade under the name R8 gave it here (W.E0_2): b = Icon in
// compiled form (imageVector, contentDescription, modifier, tint, composer, $changed, $default);
// forwards to androidx.compose.material3.Icon.
package W

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

object E0_2 {
    @JvmStatic
    fun b(
        imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long,
        composer: Composer, changed: Int, default: Int,
    ) = Icon(imageVector, contentDescription, modifier, tint, composer, changed, default)
}
