package tabs

import androidx.compose.runtime.MutableState

/**
 * A tab of the token search header's tab row (WalletScreenLambda2 kind 3) picked (kind 2): the tab
 * becomes the selected one. The category and filter states are handed along with it.
 */
@Suppress("UNCHECKED_CAST")
class TabClickLambda(
    private val tabName: String,
    private val selectedTab: androidx.compose.runtime.State<*>,
    private val selectedCategory: MutableState<*>,
    private val filterState: MutableState<*>,
    private val kind: Int,
) : () -> Unit {
    /**
     * Only the selected tab changes; the category and filter states are held but not touched.
     * selectedTab must be a MutableState.
     */
    override fun invoke() {
        (selectedTab as MutableState<Any?>).value = tabName
    }
}
