// Stand-in for compose-ui's CacheDrawScope under the name R8 gave it here (q0.d_2; PriceLineDrawer,
// ReturnsChartDrawer, SparklineDrawer): e = its cache params (size), a() = density,
// b(block) = onDrawWithContent.
package q0

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

open class d_2(@JvmField val e: a_2) : CacheDrawScope(e) {
    fun a(): Float = density

    fun b(block: (ContentDrawScope) -> Unit): DrawResult = onDrawWithContent(block)
}
