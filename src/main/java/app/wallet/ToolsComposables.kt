package app.wallet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/** The tools drawer's pieces as ToolsPanelLambda calls them (compiled form). */
object ToolsComposables {
    /** A drawer entry: its icon (if any) and label in a row; a tap runs onClick. */
    @JvmStatic
    fun drawerItem(label: String, icon: ImageVector?, onClick: () -> Any?, composer: Composer, changed: Int) {
        // clickable sits before padding, so the full padded row is the tap target; whatever
        // onClick returns is ignored.
        Row(Modifier.fillMaxWidth().clickable { onClick() }.padding(horizontal = 24.dp, vertical = 14.dp), verticalAlignment = Alignment.CenterVertically) {
            // Without an icon the label still keeps its 14 dp start padding.
            if (icon != null) Icon(icon, contentDescription = null)
            Text(label, Modifier.padding(start = 14.dp))
        }
    }

    /** The search row's clear button content: a clear icon. */
    @JvmField
    val clearIconContent = ComposableLambdaImpl(-1_419_224_710, false, { _: Composer, _: Int -> Icon(Icons.Filled.Clear, contentDescription = "Clear search") })
}
