// Stand-in for Jetpack Compose's Constraints (androidx.compose.ui.unit.Constraints): the min/max
// width and height a layout is measured with. Plain class (no packing); only what the layout
// modifier callers read. Infinity is Int.MAX_VALUE as in the real one.
package androidx.compose.ui.unit

/**
 * No range check; Compose requires 0 <= min <= max on each axis.
 */
class Constraints(
    val minWidth: Int = 0,
    val maxWidth: Int = Infinity,
    val minHeight: Int = 0,
    val maxHeight: Int = Infinity,
) {
    val hasBoundedWidth: Boolean get() = maxWidth != Infinity
    val hasBoundedHeight: Boolean get() = maxHeight != Infinity

    fun copy(
        minWidth: Int = this.minWidth,
        maxWidth: Int = this.maxWidth,
        minHeight: Int = this.minHeight,
        maxHeight: Int = this.maxHeight,
    ) = Constraints(minWidth, maxWidth, minHeight, maxHeight)

    override fun toString() = "Constraints(minWidth=$minWidth, maxWidth=$maxWidth, minHeight=$minHeight, maxHeight=$maxHeight)"

    companion object {
        const val Infinity = Int.MAX_VALUE
        fun fixed(width: Int, height: Int) = Constraints(width, width, height, height)
    }
}

fun Constraints.constrainWidth(width: Int): Int = width.coerceIn(minWidth, maxWidth)
fun Constraints.constrainHeight(height: Int): Int = height.coerceIn(minHeight, maxHeight)
