// Stand-in for Material 3's ProgressIndicatorKt facade under the name R8 gave it here (W.f2_2),
// compiled forms as written: a = CircularProgressIndicator(modifier, color, strokeWidth, trackColor,
// strokeCap, composer, $changed, $default), c = LinearProgressIndicator(modifier, color, trackColor,
// strokeCap, gapSize, composer, $changed); forwards to androidx.compose.material3.
package W

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object f2_2 {
    @JvmStatic
    fun a(
        modifier: Modifier?, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int, composer: Composer,
        changed: Int, default: Int,
    ) = CircularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap, composer, changed, default)

    /** The same with the stroke width written as an Int literal (`2`). */
    @JvmStatic
    fun a(
        modifier: Modifier?, color: Long, strokeWidth: Int, trackColor: Long, strokeCap: Int, composer: Composer,
        changed: Int, default: Int,
    ) = CircularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap, composer, changed, default)

    @JvmStatic
    fun c(modifier: Modifier?, color: Long, trackColor: Long, strokeCap: Int, gapSize: Float, composer: Composer, changed: Int) =
        LinearProgressIndicator(modifier, color, trackColor, strokeCap, gapSize, composer, changed)
}
