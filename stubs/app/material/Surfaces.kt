// Stand-in for Material 3's Surface under the invented holder app.material.Surfaces (PagerContentLambda.kt):
// forwards to androidx.compose.material3.Surface (compiled form, 11 arguments).
package app.material

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

object Surfaces {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun surface(
        modifier: Modifier?, shape: Shape?, color: Long, contentColor: Long, tonalElevation: Float, shadowElevation: Float,
        border: BorderStroke?, content: Any?, composer: Composer, changed: Int, default: Int,
    ) = androidx.compose.material3.Surface(
        modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, androidx.compose.runtime.internal.composableSlot(content),
        composer, changed, default,
    )
}
