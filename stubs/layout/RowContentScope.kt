// Stand-in for compose-foundation-layout's RowScope under the invented name layout.RowContentScope
// (SessionFactory.kt): RowScopeInstance implements it. `weighted(modifier, fill)` = modifier.weight(1f, fill).
package layout

import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier

interface RowContentScope : RowScope {
    fun weighted(modifier: Modifier, fill: Boolean): Modifier = modifier.weight(1f, fill)
}
