// Stand-in for Compose's TextMeasurer under the name R8 gave it here (W0.L_2): a = its font family
// resolver, b = density, c = layout direction, d = its layout cache (TextLayoutCache: s = the LRU cache
// when it has one, else the single slot X = key, Y = layout).
package W0

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class L_2(
    @JvmField val a: Any?,
    @JvmField val b: Density,
    @JvmField val c: LayoutDirection,
    @JvmField val d: Cache?,
) {
    class Cache(@JvmField var s: Any? = null) {
        @JvmField var X: Any? = null
        @JvmField var Y: Any? = null
    }
}
