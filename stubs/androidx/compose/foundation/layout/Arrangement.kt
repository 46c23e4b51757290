// Stand-in for Jetpack Compose foundation's Arrangement (androidx.compose.foundation.layout):
// the constants and spacedBy that rows and columns are given. Nothing is arranged; an arrangement
// only carries its name and spacing (dp, a Float here).
package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.Dp

object Arrangement {
    interface Horizontal {
        val spacing: Dp get() = 0f
    }

    interface Vertical {
        val spacing: Dp get() = 0f
    }

    interface HorizontalOrVertical : Horizontal, Vertical {
        override val spacing: Dp get() = 0f
    }

    private class Named(private val name: String) : HorizontalOrVertical {
        override fun toString() = "Arrangement#$name"
    }

    private class Horiz(private val name: String) : Horizontal {
        override fun toString() = "Arrangement#$name"
    }

    private class Vert(private val name: String) : Vertical {
        override fun toString() = "Arrangement#$name"
    }

    class SpacedAligned internal constructor(override val spacing: Dp, val alignment: Any?) : HorizontalOrVertical {
        override fun equals(other: Any?) = other is SpacedAligned && other.spacing == spacing && other.alignment == alignment
        override fun hashCode() = spacing.hashCode() * 31 + (alignment?.hashCode() ?: 0)
        override fun toString() = "Arrangement#spacedAligned($spacing)"
    }

    @JvmStatic val Start: Horizontal = Horiz("Start")
    @JvmStatic val End: Horizontal = Horiz("End")
    @JvmStatic val Top: Vertical = Vert("Top")
    @JvmStatic val Bottom: Vertical = Vert("Bottom")
    @JvmStatic val Center: HorizontalOrVertical = Named("Center")
    @JvmStatic val SpaceEvenly: HorizontalOrVertical = Named("SpaceEvenly")
    @JvmStatic val SpaceBetween: HorizontalOrVertical = Named("SpaceBetween")
    @JvmStatic val SpaceAround: HorizontalOrVertical = Named("SpaceAround")

    /** spacedBy(space): the dp as a Float (compiled callers pass the Float; `12.dp` is the same). */
    @JvmStatic
    fun spacedBy(space: Dp): HorizontalOrVertical = SpacedAligned(space, null)

    @JvmStatic
    fun spacedBy(space: Dp, alignment: Alignment.Horizontal): Horizontal = SpacedAligned(space, alignment)

    @JvmStatic
    fun spacedBy(space: Dp, alignment: Alignment.Vertical): Vertical = SpacedAligned(space, alignment)
}
