// Stand-in for Material 3's SurfaceKt facade under the name R8 gave it here (W.e3_2): a = Surface in
// compiled form (modifier, shape, color, contentColor, tonalElevation, shadowElevation, border,
// content, composer, $changed, $default); forwards to androidx.compose.material3.Surface.
package W

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

object e3_2 {
    @JvmStatic
    fun a(
        modifier: Modifier?, shape: Shape?, color: Long, contentColor: Long, tonalElevation: Float,
        shadowElevation: Float, border: BorderStroke?, content: (Composer, Int) -> Any?, composer: Composer,
        changed: Int, default: Int,
    ) = Surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content, composer, changed, default)
}
