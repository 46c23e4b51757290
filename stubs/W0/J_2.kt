// Stand-in for Compose's TextLayoutResult under the name R8 gave it here (W0.J_2): it is an
// androidx.compose.ui.text.TextLayoutResult; d() = hasVisualOverflow (InputHandler's overflow flag).
package W0

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.IntSize

open class J_2(text: AnnotatedString, style: TextStyle, size: IntSize) : TextLayoutResult(text, style, size) {
    fun d(): Boolean = hasVisualOverflow
}
