// Stand-in for Material 3's TabRowKt facade under the name R8 gave it here (W.x3_2): a =
// ScrollableTabRow in compiled form (selectedTabIndex, modifier, containerColor, contentColor,
// edgePadding, indicator, divider, tabs, composer, $changed); forwards to
// androidx.compose.material3.ScrollableTabRow.
package W

import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object x3_2 {
    @JvmStatic
    fun a(
        selectedTabIndex: Int, modifier: Modifier?, containerColor: Long, contentColor: Long, edgePadding: Float,
        indicator: ((List<TabPosition>, Composer, Int) -> Any?)?, divider: ((Composer, Int) -> Any?)?,
        tabs: (Composer, Int) -> Any?, composer: Composer, changed: Int,
    ) = ScrollableTabRow(selectedTabIndex, modifier, containerColor, contentColor, edgePadding, indicator, divider, tabs, composer, changed)
}
