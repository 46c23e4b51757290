/*
 * Called with a span style plus start and end indices, it resolves a Typeface through the font
 * resolver and attaches it as a span over that range of the spannable.
 */
package ui.typeface

import W0.E_2
import Z0.b_2
import a1.D_2
import a1.j_2
import a1.t_2
import android.graphics.Typeface
import android.text.Spannable
import e1.c_2

/**
 * Resolves the typeface of a span style and sets it as a span on a range of [spannable].
 */
class FontSpanApplier(
    val spannable: Spannable,
    val fontResolver: c_2
) : (E_2, Int, Int) -> Unit {
    override fun invoke(span: E_2, start: Int, end: Int) {
        val fontFamily = span.f
        val weight = span.c ?: t_2.Z
        val style = span.d?.a ?: 0
        val synthesis = span.e?.a ?: 65535
        val resolver = fontResolver.e
        val which = (resolver.Z as j_2).b(fontFamily, weight, style, synthesis)
        // A D_2 result already carries the Typeface in e. Any other result is merged into
        // resolver.h0 through l3.i, and the Typeface is read back with F().
        val typefaceResult = if (which !is D_2) {
            resolver.h0 = l3.i(which, resolver.h0)
            resolver.h0.F()
        } else {
            which.e as Typeface
        }
        val typefaceSpan = b_2(1, typefaceResult)
        spannable.setSpan(typefaceSpan, start, end, 33)
    }
}
