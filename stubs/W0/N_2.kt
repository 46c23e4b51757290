// Stand-in for Compose's TextStyle under the name R8 gave it here (W0.N_2): constructed in compiled
// form (color, fontSize, fontWeight, letterSpacing, textAlign, lineHeight, $default), it is an
// androidx.compose.ui.text.TextStyle; a(...) = the compiled default-args TextStyle.copy (style, color,
// fontSize, fontWeight, fontFamily, letterSpacing, lineHeight, textAlign, $default).
package W0

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

open class N_2(
    color: Long, fontSize: Long, fontWeight: FontWeight?, letterSpacing: Long, textAlign: Int, lineHeight: Long,
    default: Int,
) : TextStyle(color, fontSize, fontWeight, letterSpacing, textAlign, lineHeight, default) {
    companion object {
        @JvmStatic
        fun a(
            style: TextStyle, color: Long, fontSize: Long, fontWeight: FontWeight?, fontFamily: FontFamily?,
            letterSpacing: Long, lineHeight: Long, textAlign: Any?, default: Int,
        ): TextStyle = TextStyle.copy(style, color, fontSize, fontWeight, fontFamily, letterSpacing, lineHeight, textAlign, default)
    }
}
