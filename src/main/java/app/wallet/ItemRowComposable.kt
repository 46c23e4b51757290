/*
 * Renders one wallet list row. It picks a token row when the shared category state reads "Tokens"
 * and the list is not expanded, and a general item row otherwise. The primary and secondary clicks
 * both call onItemClick with the same item.
 */
package app.wallet

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class ItemRowComposable(
    private val items: List<WalletItem>,
    private val onItemClick: (WalletItem) -> Unit,
    private val expanded: Boolean,
    private val categoryState: MutableState<String>,
    private val labelState: MutableState<String>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        val onSecondaryClick = { onItemClick(item) }
        val usdPrice = categoryState.value == "Tokens"
        if (usdPrice && !expanded) {
            val label = labelState.value
            TokenRow(
                item,
                label,
                { onItemClick(item) },
                onSecondaryClick,
            )
        } else {
            // The second flag is on for items whose JSON carries nadfun, or whenever the list is
            // expanded.
            ItemRow(
                item,
                item.json.optBoolean("nadfun") || expanded,
                { onItemClick(item) },
                onSecondaryClick,
            )
        }
    }
}
