// Stand-in for compose-ui-unit's Int.sp (TextUnitKt.getSp) under the invented holder units.ThemeColors
// (PositionCommentContent.java: `ThemeColors.sp(12)`).
package units

import androidx.compose.ui.unit.sp

object ThemeColors {
    @JvmStatic
    fun sp(value: Int): Long = value.sp
}
