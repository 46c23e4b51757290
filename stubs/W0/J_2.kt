// Stand-in for Compose's TextLayoutResult under the name R8 gave it here (W0.J_2): it is an
// androidx.compose.ui.text.TextLayoutResult; d() = hasVisualOverflow (InputHandler's overflow flag);
// b = its MultiParagraph (W0.p_2).
package W0

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.IntSize

open class J_2(text: AnnotatedString, style: TextStyle, size: IntSize) : TextLayoutResult(text, style, size) {
    /** The paragraph it was laid out as, when built in compiled form (ReturnsChartDrawer). */
    lateinit var b: p_2

    /** Compiled form as ReturnsChartDrawer builds it: (layoutInput, multiParagraph, packed IntSize). */
    constructor(input: I_2, paragraph: p_2, size: Long) : this(input.text, input.style, IntSize(size)) {
        b = paragraph
    }

    fun d(): Boolean = hasVisualOverflow
}
