// Stand-in for Compose's Alignment.Companion under the name R8 gave it here (m0.c_2). R8 named the
// fields in declaration order: Y TopStart, Z TopCenter, a0 TopEnd, b0 CenterStart, c0 Center,
// d0 CenterEnd, e0 BottomStart, f0 BottomCenter, g0 BottomEnd, h0 Top, i0 CenterVertically,
// j0 Bottom, k0 Start, l0 CenterHorizontally, m0 End.
package m0

import androidx.compose.ui.Alignment

object c_2 {
    @JvmField val Y: Alignment = Alignment.TopStart
    @JvmField val Z: Alignment = Alignment.TopCenter
    @JvmField val a0: Alignment = Alignment.TopEnd
    @JvmField val b0: Alignment = Alignment.CenterStart
    @JvmField val c0: Alignment = Alignment.Center
    @JvmField val d0: Alignment = Alignment.CenterEnd
    @JvmField val e0: Alignment = Alignment.BottomStart
    @JvmField val f0: Alignment = Alignment.BottomCenter
    @JvmField val g0: Alignment = Alignment.BottomEnd
    @JvmField val h0: Alignment.Vertical = Alignment.Top
    @JvmField val i0: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val j0: Alignment.Vertical = Alignment.Bottom
    @JvmField val k0: Alignment.Horizontal = Alignment.Start
    @JvmField val l0: Alignment.Horizontal = Alignment.CenterHorizontally
    @JvmField val m0: Alignment.Horizontal = Alignment.End
}
