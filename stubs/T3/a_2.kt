// Stand-in for the merged facade R8 named T3.a_2 (MaterialTheme getters and other material3 / ranges
// helpers). Compose members: T(composer) = MaterialTheme.colorScheme, X(composer) =
// MaterialTheme.typography (the callers pass only the composer), M(container, content, composer,
// $changed) = IconButtonDefaults.filledIconButtonColors. Not Compose, written plainly for the UI
// files that call them: u = Float.coerceIn(min, max), v = Int.coerceIn(min, max).
package T3

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer

object a_2 {
    @JvmStatic
    fun T(composer: Composer): ColorScheme = MaterialTheme.getColorScheme(composer)

    @JvmStatic
    fun X(composer: Composer): Typography = MaterialTheme.getTypography(composer)

    @JvmStatic
    fun M(containerColor: Long, contentColor: Long, composer: Composer, changed: Int): IconButtonColors =
        IconButtonDefaults.filledIconButtonColors(containerColor, contentColor, composer, changed)

    @JvmStatic
    fun u(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)

    @JvmStatic
    fun v(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)
}
