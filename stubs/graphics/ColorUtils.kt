// Stand-in for Compose's Color.Black, Color.alpha and Color.copy(alpha = ...) under the invented holder
// graphics.ColorUtils (CommonHelpers.kt): forwards to androidx.compose.ui.graphics (packed Long colours).
package graphics

import androidx.compose.ui.graphics.Black
import androidx.compose.ui.graphics.alpha
import androidx.compose.ui.graphics.copy

object ColorUtils {
    @JvmField
    val BLACK: Long = Long.Black

    @JvmStatic
    fun alpha(color: Long): Float = color.alpha

    @JvmStatic
    fun withAlpha(alpha: Float, color: Long): Long = color.copy(alpha = alpha)
}
