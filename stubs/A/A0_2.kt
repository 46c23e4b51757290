// Stand-in for Compose foundation-layout's WindowInsetsHolder under the name R8 gave it here (A.A0_2),
// with the fields the callers read: v = the companion/shared holder, c = ime, e = navigationBars,
// k = another bottom inset (safe gestures); each inset's e() gives the current insets (d = bottom)
// and d(density) its bottom in pixels. No window here: all insets are 0.
package A

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsHolder
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.systemBars
import androidx.compose.ui.unit.Density

class A0_2 private constructor() {
    @JvmField val c = Inset(WindowInsets.ime)
    @JvmField val e = Inset(WindowInsets.navigationBars)
    @JvmField val k = Inset(WindowInsets.systemBars)

    /** One of the holder's insets (AndroidWindowInsets): forwards to the real-named WindowInsets. */
    class Inset(private val insets: WindowInsets) : WindowInsets by insets {
        // Always all zeros, whatever the window, unlike Compose, whose insets follow the window.
        fun e(): Values = Values(0, 0, 0, 0)
        fun d(density: Density): Int = insets.getBottom(density)
        override fun toString() = insets.toString()
    }

    /** androidx.core Insets as R8 named its fields: a = left, b = top, c = right, d = bottom. */
    class Values(@JvmField val a: Int, @JvmField val b: Int, @JvmField val c: Int, @JvmField val d: Int)

    companion object {
        @JvmField
        val v = A0_2()
    }
}
