// Stand-in for Compose's MultiParagraphIntrinsics under the name R8 gave it here (B8.o_2), built as
// (text, style, placeholders, density, fontFamilyResolver): d() = maxIntrinsicWidth, b() =
// hasStaleResolvedFonts (never: fonts are not resolved here). Sizes are estimated from the font size
// as the TextMeasurer stand-in does (0.6 of the size per character, lines 1.2 of it).
package B8

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density

class o_2(val text: AnnotatedString, val style: TextStyle, placeholders: List<Any?>, private val density: Density, fontFamilyResolver: Any?) {
    private val fontPx: Float
        get() = if (style.fontSize == 0L) 14f * density.fontScale * density.density else with(density) { style.fontSize.toPx() }

    /**
     * Estimated from the font size; Compose measures the laid-out text.
     */
    fun d(): Float = text.length * fontPx * 0.6f

    fun lineHeight(): Float = fontPx * 1.2f

    fun b(): Boolean = false
}
