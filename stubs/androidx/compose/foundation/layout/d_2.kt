// Stand-in for Compose foundation's PaddingKt under the name R8 gave it here
// (androidx.compose.foundation.layout.d_2): h = padding(all), i = padding(horizontal, vertical),
// j / k = the $default forms (horizontal, vertical, mask) / (start, top, end, bottom, mask),
// b = PaddingValues(horizontal, vertical), d = PaddingValues(all). Dp is a Float; where a caller passes
// an Int the Int form converts. Forwards to the PaddingKt stand-in.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier

object d_2 {
    @JvmStatic
    fun h(modifier: Modifier, all: Float): Modifier = modifier.padding(all)

    @JvmStatic
    fun h(modifier: Modifier, all: Int): Modifier = modifier.padding(all.toFloat())

    @JvmStatic
    fun i(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier.padding(horizontal = horizontal, vertical = vertical)

    @JvmStatic
    fun i(modifier: Modifier, horizontal: Float, vertical: Int): Modifier = i(modifier, horizontal, vertical.toFloat())

    @JvmStatic
    fun j(modifier: Modifier, horizontal: Float, vertical: Float, default: Int): Modifier = modifier.padding(horizontal, vertical, default)

    @JvmStatic
    fun k(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, default: Int): Modifier =
        modifier.padding(start, top, end, bottom, default)

    @JvmStatic
    fun b(horizontal: Float, vertical: Float): PaddingValues = PaddingValues(horizontal = horizontal, vertical = vertical)

    @JvmStatic
    fun d(all: Float): PaddingValues = PaddingValues(all)
}
