// Stand-in for Material 3's Icon under the invented holder material.IconViews (ProfileScreen.kt,
// SessionFactory.kt): forwards to androidx.compose.material3.Icon (compiled form, 7 arguments).
package material

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

object IconViews {
    @JvmStatic
    fun icon(
        imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long,
        composer: Composer, changed: Int, default: Int,
    ) = androidx.compose.material3.Icon(imageVector, contentDescription, modifier, tint, composer, changed, default)
}
