// Stand-in for Compose's MultiParagraph under the name R8 gave it here (W0.p_2), built as
// (intrinsics, constraints, maxLines, overflow): a = its intrinsics, d = width (the intrinsic width
// within the constraints' maximum), e = height (one line of the style's font size). No text is laid out.
package W0

import androidx.compose.ui.unit.Constraints

class p_2(@JvmField val a: B8.o_2, constraints: Constraints, maxLines: Int, overflow: Int) {
    @JvmField val d: Float = minOf(a.d(), constraints.maxWidth.toFloat())
    @JvmField val e: Float = a.lineHeight()
}
