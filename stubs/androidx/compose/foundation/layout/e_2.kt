// Stand-in for Compose foundation's SizeKt under the name R8 gave the merged facade here
// (androidx.compose.foundation.layout.e_2): a = Modifier.fillMaxWidth(), c = fillMaxSize() (med),
// f = height, h = heightIn($default form: min, max, mask), l = size, o = width. Dp is a Float; where a
// caller passes an Int literal the Int form converts. Forwards to the SizeKt stand-in.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier

object e_2 {
    @JvmField
    val a: FillElement = FillElement.width(1f)

    @JvmField
    val c: FillElement = FillElement.size(1f)

    @JvmStatic
    fun f(modifier: Modifier, height: Float): Modifier = modifier.height(height)

    @JvmStatic
    fun h(modifier: Modifier, min: Float, max: Float, default: Int): Modifier = modifier.heightIn(min, max, default)

    @JvmStatic
    fun h(modifier: Modifier, min: Int, max: Float, default: Int): Modifier = modifier.heightIn(min.toFloat(), max, default)

    @JvmStatic
    fun h(modifier: Modifier, min: Float, max: Int, default: Int): Modifier = modifier.heightIn(min, max.toFloat(), default)

    @JvmStatic
    fun l(modifier: Modifier, size: Float): Modifier = modifier.size(size)

    @JvmStatic
    fun l(modifier: Modifier, size: Int): Modifier = modifier.size(size.toFloat())

    @JvmStatic
    fun o(modifier: Modifier, width: Float): Modifier = modifier.width(width)

    @JvmStatic
    fun o(modifier: Modifier, width: Int): Modifier = modifier.width(width.toFloat())
}
