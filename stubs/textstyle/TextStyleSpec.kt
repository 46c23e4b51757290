// Stand-in for compose-ui-text's TextStyle.copy (compiled default-arguments form, 9 arguments as written)
// under the invented holder textstyle.TextStyleSpec (ToolsPanelLambda.kt).
package textstyle

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

object TextStyleSpec {
    @JvmStatic
    fun copy(
        style: TextStyle, color: Long, fontSize: Long, fontWeight: FontWeight?, fontFamily: FontFamily?,
        letterSpacing: Long, lineHeight: Long, textAlign: Any?, default: Int,
    ): TextStyle = TextStyle.copy(style, color, fontSize, fontWeight, fontFamily, letterSpacing, lineHeight, textAlign, default)
}
