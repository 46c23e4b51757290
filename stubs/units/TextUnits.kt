// Stand-in for compose-ui-unit's Int.sp (TextUnitKt.getSp) under the invented holder units.TextUnits (SessionFactory.kt).
package units

import androidx.compose.ui.unit.sp

object TextUnits {
    @JvmStatic
    fun sp(value: Int): Long = value.sp
}
