// Stand-in for the cache field of material-icons' Icons.Outlined.History under the invented holder
// iconstore.IconStore (ToolsPanelLambda.kt builds the vector once and stores it here).
package iconstore

import androidx.compose.ui.graphics.vector.ImageVector

object IconStore {
    @JvmField
    var history: ImageVector? = null
}
