// Stand-in for Material 3's AppBarKt facade under the name R8 gave it here (W.n_2): b = TopAppBar in
// compiled form (title, modifier, navigationIcon, actions, expandedHeight, windowInsets, colors,
// composer, $changed); forwards to androidx.compose.material3.TopAppBar.
package W

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object n_2 {
    @JvmStatic
    fun b(
        title: (Composer, Int) -> Any?, modifier: Modifier?, navigationIcon: (Composer, Int) -> Any?,
        actions: (RowScope, Composer, Int) -> Any?, expandedHeight: Float, windowInsets: Any?, colors: TopAppBarColors?,
        composer: Composer, changed: Int,
    ) = TopAppBar(title, modifier, navigationIcon, actions, expandedHeight, windowInsets, colors, composer, changed)
}
