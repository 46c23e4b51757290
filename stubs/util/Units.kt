// Stand-in for compose-ui-unit's Int.sp (TextUnitKt.getSp) under the invented holder util.Units (ProfileScreen.kt).
package util

import androidx.compose.ui.unit.sp

object Units {
    @JvmStatic
    fun sp(value: Int): Long = value.sp
}
