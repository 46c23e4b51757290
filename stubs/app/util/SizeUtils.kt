// Stand-in for Coil's Dimension.toPx(scale) (coil.size, io.coil-kt, not served here) under the
// invented holder app.util.SizeUtils (DispatchTask id 4): a pixel side as is; an undefined side
// becomes the smallest or largest Int so that it never limits the other side.
package app.util

import coil.size.Dimension
import coil.size.Scale

object SizeUtils {
    fun toPx(dimension: Dimension, scale: Scale): Int = when (dimension) {
        is Dimension.Pixels -> dimension.px
        Dimension.Undefined -> when (scale) {
            Scale.FILL -> Int.MIN_VALUE
            Scale.FIT -> Int.MAX_VALUE
        }
    }
}
