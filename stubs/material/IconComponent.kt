// Stand-in for Material 3's Icon under the invented holder material.IconComponent (ThemeAndCounterContent.java):
// forwards to androidx.compose.material3.Icon (compiled form, 7 arguments). The icon comes typed as
// vector.VectorIcon, which ImageVector implements.
package material

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

object IconComponent {
    @JvmStatic
    fun render(
        imageVector: vector.VectorIcon, contentDescription: String?, modifier: Modifier?, tint: Long,
        composer: Composer, changed: Int, default: Int,
    ) = androidx.compose.material3.Icon(imageVector as ImageVector, contentDescription, modifier, tint, composer, changed, default)
}
