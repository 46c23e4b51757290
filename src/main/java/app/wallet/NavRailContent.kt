/*
 * Draws the navigation rail's tab entries from DeepLinkActions.tabs, with a brand mark on top when
 * collapsed. Selection combines the shared selection index with key and pendingKey, and a tab
 * click clears both keys.
 */
package app.wallet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class NavRailContent(
    private val expanded: Boolean,
    private val selection: MutableIntState,
    private val key: MutableState<String?>,
    private val pendingKey: MutableState<String?>
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The collapsed rail leads with the brand mark, padded by 24 dp above and below.
        if (!expanded) {
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = "r.",
                color = DeepLinkActions.brandColor,
                fontSize = 30.sp,
                fontWeight = FontWeight.Black
            )
            Spacer(modifier = Modifier.height(24.dp))
        }

        val indices = DeepLinkActions.tabs.indices

        for (i in indices) {
            val tabName = DeepLinkActions.tabs[i]

            // A tab shows as selected only while key is null; when key holds any value, no tab is
            // highlighted, even at the selected index.
            val key2 =
                selection.intValue == i && key.value == null
            // Clearing both keys while setting the index makes the clicked tab the highlighted
            // one: clicking tab 2 while key is set leaves key null and selection 2.
            val clickAction = {
                key.value = null
                pendingKey.value = null
                selection.intValue = i
            }

            // The collapsed rail shows a label under each icon; the expanded one does not
            val label: (@Composable () -> Unit)? =
                if (expanded) {
                    null
                } else {
                    { Text(tabName.label) }
                }

            W.K1.b(
                key2,
                clickAction,
                { Icon(tabName.icon, contentDescription = tabName.label) },
                null,
                true,
                label,
                true,
                null
            )
        }
    }
}
