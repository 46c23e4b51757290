// Stand-in for Jetpack Compose's TextLayoutResult, TextMeasurer and DrawScope.drawText
// (androidx.compose.ui.text). No text is laid out: a result only keeps the text, its style and a
// size estimated from the font size (what the chart drawing code reads), and drawText draws nothing.
@file:JvmName("TextPainterKt")

package androidx.compose.ui.text

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.IntSize

open class TextLayoutResult(val text: AnnotatedString, val style: TextStyle, val size: IntSize) {
    val lineCount: Int get() = 1
    val hasVisualOverflow: Boolean get() = false
    override fun toString() = "TextLayoutResult(${text.text})"
}

class TextMeasurer {
    fun measure(text: String, style: TextStyle = TextStyle.Default): TextLayoutResult = measure(AnnotatedString(text), style)

    fun measure(text: AnnotatedString, style: TextStyle = TextStyle.Default): TextLayoutResult {
        val px = if (style.fontSize == 0L) 14f else androidx.compose.ui.unit.textUnitValue(style.fontSize)
        // An estimate with no density: 10 chars at 14 give IntSize(84, 16).
        return TextLayoutResult(text, style, IntSize((text.length * px * 0.6f).toInt(), (px * 1.2f).toInt()))
    }
}

@androidx.compose.runtime.Composable
fun rememberTextMeasurer(): TextMeasurer = androidx.compose.runtime.remember { TextMeasurer() }

@Suppress("UNUSED_PARAMETER")
fun DrawScope.drawText(textLayoutResult: TextLayoutResult, color: Color = 16L, topLeft: Offset = Offset.Zero, alpha: Float = Float.NaN) {
}
