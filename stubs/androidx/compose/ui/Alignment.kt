// Stand-in for Jetpack Compose's Alignment (androidx.compose.ui.Alignment, .Horizontal, .Vertical,
// BiasAlignment): the constants callers pass to layouts. Nothing is placed; an alignment only
// carries its bias. Companion constants have plain Java getters (Alignment.Companion.getTopStart()).
package androidx.compose.ui

interface Alignment {
    fun interface Horizontal {
        fun align(size: Int, space: Int, layoutDirection: androidx.compose.ui.unit.LayoutDirection): Int
    }

    fun interface Vertical {
        fun align(size: Int, space: Int): Int
    }

    companion object {
        @JvmStatic val TopStart: Alignment = BiasAlignment(-1f, -1f, "TopStart")
        @JvmStatic val TopCenter: Alignment = BiasAlignment(0f, -1f, "TopCenter")
        @JvmStatic val TopEnd: Alignment = BiasAlignment(1f, -1f, "TopEnd")
        @JvmStatic val CenterStart: Alignment = BiasAlignment(-1f, 0f, "CenterStart")
        @JvmStatic val Center: Alignment = BiasAlignment(0f, 0f, "Center")
        @JvmStatic val CenterEnd: Alignment = BiasAlignment(1f, 0f, "CenterEnd")
        @JvmStatic val BottomStart: Alignment = BiasAlignment(-1f, 1f, "BottomStart")
        @JvmStatic val BottomCenter: Alignment = BiasAlignment(0f, 1f, "BottomCenter")
        @JvmStatic val BottomEnd: Alignment = BiasAlignment(1f, 1f, "BottomEnd")

        @JvmStatic val Top: Vertical = BiasAlignment.Vertical(-1f, "Top")
        @JvmStatic val CenterVertically: Vertical = BiasAlignment.Vertical(0f, "CenterVertically")
        @JvmStatic val Bottom: Vertical = BiasAlignment.Vertical(1f, "Bottom")

        @JvmStatic val Start: Horizontal = BiasAlignment.Horizontal(-1f, "Start")
        @JvmStatic val CenterHorizontally: Horizontal = BiasAlignment.Horizontal(0f, "CenterHorizontally")
        @JvmStatic val End: Horizontal = BiasAlignment.Horizontal(1f, "End")

        // R8's field name for Bottom (declaration order TopStart = Y ... Bottom = j0 ... End = m0),
        // as HomeScreens.kt reads it (Row verticalAlignment).
        @JvmStatic val j0: Vertical get() = Bottom
    }
}

class BiasAlignment(val horizontalBias: Float, val verticalBias: Float, private val name: String? = null) : Alignment {
    override fun toString() = name ?: "BiasAlignment($horizontalBias, $verticalBias)"

    class Horizontal(val bias: Float, private val name: String? = null) : Alignment.Horizontal {
        /**
         * Ignores layoutDirection and truncates with toInt, while Compose mirrors the bias in
         * right-to-left layouts and rounds. For size 10, space 15 and bias 0 this gives 2 (2.5
         * truncated) here, but 3 in Compose.
         */
        override fun align(size: Int, space: Int, layoutDirection: androidx.compose.ui.unit.LayoutDirection): Int =
            ((space - size) / 2f * (1 + bias)).toInt()
        override fun toString() = name ?: "Horizontal($bias)"
    }

    class Vertical(val bias: Float, private val name: String? = null) : Alignment.Vertical {
        /**
         * Truncates where Compose rounds, as in Horizontal.align.
         */
        override fun align(size: Int, space: Int): Int = ((space - size) / 2f * (1 + bias)).toInt()
        override fun toString() = name ?: "Vertical($bias)"
    }
}
