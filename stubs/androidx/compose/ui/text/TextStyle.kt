// Stand-in for Jetpack Compose's TextStyle and SpanStyle (androidx.compose.ui.text): plain value
// holders of the attributes callers set and read (colour, size, weight, family, spacing, line
// height, alignment, decoration), with copy/merge. Colours and text units are their packed Longs
// (Color and TextUnit are Long here); 16L is an unspecified colour, 0L an unspecified unit.
// Nothing is laid out.
package androidx.compose.ui.text

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.textUnitToString

/**
 * Compose's TextStyle is final, but this stub class is open, so it can be subclassed.
 */
open class TextStyle(
    val color: Color = UNSPECIFIED_COLOR,
    val fontSize: TextUnit = UNSPECIFIED_UNIT,
    val fontWeight: FontWeight? = null,
    val fontStyle: FontStyle? = null,
    val fontFamily: FontFamily? = null,
    val letterSpacing: TextUnit = UNSPECIFIED_UNIT,
    val background: Color = UNSPECIFIED_COLOR,
    val textDecoration: TextDecoration? = null,
    val textAlign: TextAlign = TextAlign.Unspecified,
    val lineHeight: TextUnit = UNSPECIFIED_UNIT,
) {
    /** Compiled-form constructor as written: (color, fontSize, fontWeight, letterSpacing, textAlign, lineHeight, $default). */
    constructor(color: Long, fontSize: Long, fontWeight: FontWeight?, letterSpacing: Long, textAlign: Int, lineHeight: Long, @Suppress("UNUSED_PARAMETER") default: Int) :
        this(
            color = if (color == 0L) UNSPECIFIED_COLOR else color,
            fontSize = fontSize,
            fontWeight = fontWeight,
            letterSpacing = letterSpacing,
            textAlign = if (textAlign == 0) TextAlign.Unspecified else TextAlign(textAlign),
            lineHeight = lineHeight,
        )

    fun copy(
        color: Color = this.color,
        fontSize: TextUnit = this.fontSize,
        fontWeight: FontWeight? = this.fontWeight,
        fontStyle: FontStyle? = this.fontStyle,
        fontFamily: FontFamily? = this.fontFamily,
        letterSpacing: TextUnit = this.letterSpacing,
        background: Color = this.background,
        textDecoration: TextDecoration? = this.textDecoration,
        textAlign: TextAlign = this.textAlign,
        lineHeight: TextUnit = this.lineHeight,
    ): TextStyle = TextStyle(color, fontSize, fontWeight, fontStyle, fontFamily, letterSpacing, background, textDecoration, textAlign, lineHeight)

    /** Values of [other] that are set replace this style's. */
    fun merge(other: TextStyle?): TextStyle {
        if (other == null) return this
        return TextStyle(
            color = if (other.color.isSet()) other.color else color,
            fontSize = if (other.fontSize != UNSPECIFIED_UNIT) other.fontSize else fontSize,
            fontWeight = other.fontWeight ?: fontWeight,
            fontStyle = other.fontStyle ?: fontStyle,
            fontFamily = other.fontFamily ?: fontFamily,
            letterSpacing = if (other.letterSpacing != UNSPECIFIED_UNIT) other.letterSpacing else letterSpacing,
            background = if (other.background.isSet()) other.background else background,
            textDecoration = other.textDecoration ?: textDecoration,
            textAlign = if (other.textAlign != TextAlign.Unspecified) other.textAlign else textAlign,
            lineHeight = if (other.lineHeight != UNSPECIFIED_UNIT) other.lineHeight else lineHeight,
        )
    }

    operator fun plus(other: TextStyle): TextStyle = merge(other)

    fun toSpanStyle(): SpanStyle = SpanStyle(color, fontSize, fontWeight, fontStyle, fontFamily, letterSpacing, background, textDecoration)

    override fun equals(other: Any?): Boolean =
        other is TextStyle && color == other.color && fontSize == other.fontSize && fontWeight == other.fontWeight &&
            fontStyle == other.fontStyle && fontFamily == other.fontFamily && letterSpacing == other.letterSpacing &&
            background == other.background && textDecoration == other.textDecoration &&
            textAlign == other.textAlign && lineHeight == other.lineHeight

    override fun hashCode(): Int = listOf(color, fontSize, fontWeight, fontFamily, letterSpacing, textAlign, lineHeight).hashCode()

    /**
     * Prints only the font size and weight, while Compose's TextStyle prints every attribute.
     */
    override fun toString() = "TextStyle(fontSize=${textUnitToString(fontSize)}, fontWeight=$fontWeight)"

    companion object {
        @JvmStatic val Default = TextStyle()

        /**
         * Compiled-form default-args copy as written (9 args): (style, color, fontSize, fontWeight,
         * fontFamily?, letterSpacing, lineHeight, textAlign?, $default). Packed Longs; 0 = keep.
         */
        @JvmStatic
        fun copy(
            style: TextStyle, color: Long, fontSize: Long, fontWeight: FontWeight?, fontFamily: FontFamily?,
            letterSpacing: Long, lineHeight: Long, textAlign: Any?, @Suppress("UNUSED_PARAMETER") default: Int,
        ): TextStyle = style.copy(
            color = if (color == 0L || color == UNSPECIFIED_COLOR) style.color else color,
            fontSize = if (fontSize == UNSPECIFIED_UNIT) style.fontSize else fontSize,
            fontWeight = fontWeight ?: style.fontWeight,
            fontFamily = fontFamily ?: style.fontFamily,
            letterSpacing = if (letterSpacing == UNSPECIFIED_UNIT) style.letterSpacing else letterSpacing,
            lineHeight = if (lineHeight == UNSPECIFIED_UNIT) style.lineHeight else lineHeight,
            textAlign = (textAlign as? TextAlign) ?: style.textAlign,
        )
    }
}

internal const val UNSPECIFIED_COLOR: Long = 16L
internal const val UNSPECIFIED_UNIT: Long = 0L

/**
 * Counts 0L as unset as well as 16L, so in merge a colour or background of 0L from other never
 * replaces this style's; Compose's merge skips only an unspecified colour.
 */
private fun Long.isSet() = this != 16L && this != 0L

class SpanStyle(
    val color: Color = UNSPECIFIED_COLOR,
    val fontSize: TextUnit = UNSPECIFIED_UNIT,
    val fontWeight: FontWeight? = null,
    val fontStyle: FontStyle? = null,
    val fontFamily: FontFamily? = null,
    val letterSpacing: TextUnit = UNSPECIFIED_UNIT,
    val background: Color = UNSPECIFIED_COLOR,
    val textDecoration: TextDecoration? = null,
) {
    override fun equals(other: Any?): Boolean =
        other is SpanStyle && color == other.color && fontSize == other.fontSize && fontWeight == other.fontWeight &&
            fontStyle == other.fontStyle && fontFamily == other.fontFamily && letterSpacing == other.letterSpacing &&
            background == other.background && textDecoration == other.textDecoration

    override fun hashCode(): Int = listOf(color, fontSize, fontWeight, fontFamily).hashCode()
}
