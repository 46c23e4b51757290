// Stand-in for material-icons under the invented holder icons.IconCache (ToolsPanelLambda.kt):
// accountBalanceWallet is the cache field of Icons.Outlined.AccountBalanceWallet (the caller builds it);
// algorithmsIcon() is an icon getter (low: which icon; given here as "Outlined.Insights").
package icons

import androidx.compose.material.icons.materialIcon
import androidx.compose.ui.graphics.vector.ImageVector

object IconCache {
    @JvmField
    var accountBalanceWallet: ImageVector? = null

    @JvmStatic
    fun algorithmsIcon(): ImageVector = materialIcon("Outlined.Insights")
}
