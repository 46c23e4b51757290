// Stand-in for Material 3's NavigationRailItem under the name R8 gave its facade here (W.K1): b =
// NavigationRailItem with the arguments as the (source-level) caller passes them: selected, onClick,
// icon, modifier, enabled, label, alwaysShowLabel, colors; forwards to
// androidx.compose.material3.NavigationRailItem.
package W

import androidx.compose.material3.NavigationRailItem
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object K1 {
    @Composable
    @JvmStatic
    fun b(
        selected: Boolean, onClick: () -> Unit, icon: @Composable () -> Unit, modifier: Modifier?, enabled: Boolean,
        label: @Composable (() -> Unit)?, alwaysShowLabel: Boolean, colors: Any?,
    ) = NavigationRailItem(selected, onClick, icon, modifier, enabled, label, alwaysShowLabel, colors)
}
