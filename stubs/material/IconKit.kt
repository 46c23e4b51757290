// Stand-in for Material 3's Icon under the invented holder material.IconKit (ToolsPanelLambda.kt):
// forwards to androidx.compose.material3.Icon (compiled form, 7 arguments). The icon is taken as Any: the
// "More tools" icon comes from a getter (kotlin.jvm.internal.k_2.N) that can't be typed by ImageVector.
package material

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

object IconKit {
    @JvmStatic
    fun icon(
        imageVector: Any, contentDescription: String?, modifier: Modifier?, tint: Long,
        composer: Composer, changed: Int, default: Int,
    ) = androidx.compose.material3.Icon(imageVector as ImageVector, contentDescription, modifier, tint, composer, changed, default)
}
