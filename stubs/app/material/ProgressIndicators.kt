// Stand-in for Material 3's LinearProgressIndicator (determinate, compiled form: progress, modifier,
// color, trackColor, strokeCap, gapSize, drawStopIndicator, composer, $changed) under the invented holder
// app.material.ProgressIndicators (BuybackAllocationContent.kt).
package app.material

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object ProgressIndicators {
    @JvmStatic
    fun linearProgress(
        progress: () -> Float, modifier: Modifier?, color: Long, trackColor: Long, strokeCap: Int, gapSize: Float,
        drawStopIndicator: Any?, composer: Composer, changed: Int,
    ) = androidx.compose.material3.LinearProgressIndicator(
        progress, modifier, color, trackColor, strokeCap, gapSize, drawStopIndicator, composer, changed,
    )
}
