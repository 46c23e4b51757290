/*
 * Fills a lazy column with the launch screen, in this order: a filter header, primary token rows,
 * secondary rows, and a paid-launch block whose rows depend on the filter, the wallet balance and
 * the error state. The primary and secondary lists are cut to a preview while their show-more flag
 * is off and the search query is blank. A non-blank query shows every row and hides both expand
 * items. Each branch reads the MutableState values at the moment invoke runs.
 */
package app.wallet

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.items.ExpandToggle
import app.keys.KeySelectors
import app.lists.IndexedAccessor
import org.json.JSONObject

class LaunchListContent(
    val primaryItems: ArrayList<Any>,
    val secondaryItems: List<JSONObject>,
    val paidItems: List<JSONObject>,
    val searchQuery: MutableState<String>,
    val filterState: MutableState<String>,
    val headerTitle: MutableState<String>,
    val showMoreState: MutableState<Boolean>,
    val onPrimaryClick: Function1<*, *>,
    val primaryFilter: MutableState<String>,
    val showMoreSecondary: MutableState<Boolean>,
    val onSecondaryClick: MutableState<*>,
    val paidLabel: MutableState<String>,
    val paidStatus: MutableState<String>,
    val paidDetail: MutableState<String>,
    val paidExtras: List<String>,
    val paidAction: MutableState<ArrayList<JSONObject>>,
    val walletBalance: MutableState<JSONObject?>,
    val errorMessage: MutableState<String?>,
    val paidSummary: a0.g0_2,
    val onPaidClick: Function1<*, *>,
    val paidToggle: MutableState<*>,
    val paidConfirm: MutableState<Pair<String, String>?>,
) : (LazyListScope) -> Unit {
    override fun invoke(`$this$LazyColumn`: LazyListScope) {
        `$this$LazyColumn`.item(content = i0.f_2(true, -1010878424, FilterHeader(searchQuery, filterState, 0)))
        if (primaryItems.isNotEmpty()) {
            // The header title appears only when there is at least one primary item.
            `$this$LazyColumn`.item(content = i0.f_2(true, -469208765, StateHeader(headerTitle, 1)))
        }
        // For example, with 10 primary items, show-more off and an empty query, 4 rows render plus
        // the show-more item below. Typing any query renders all 10 and drops that item.
        val primaryVisible = if (!showMoreState.value as Boolean && (searchQuery.value as String).isBlank()) primaryItems.take(4) else primaryItems
        val primaryKeys = KeySelectors(28)
        val primaryTypes = KeySelectors(29)
        `$this$LazyColumn`.items(
            primaryVisible.size,
            IndexedAccessor(7, primaryKeys, primaryVisible),
            IndexedAccessor(8, primaryTypes, primaryVisible),
            i0.f_2(true, 802480018, TokenRows(primaryVisible, onPrimaryClick, primaryFilter, 0)),
        )
        // The condition mirrors the trimming test above, so the show-more item appears only when
        // rows were actually hidden; with 4 or fewer items it never shows.
        if (primaryItems.size > 4 && !showMoreState.value as Boolean && (searchQuery.value as String).isBlank()) {
            `$this$LazyColumn`.item(content = i0.f_2(true, -321806214, ShowMoreItem(showMoreState, primaryItems)))
        }
        if (secondaryItems.isNotEmpty()) {
            `$this$LazyColumn`.item(content = LaunchLambdas.secondaryHeaderContent)
        }
        // Secondary rows preview 3 instead of 4. They reuse the primary click handler and filter,
        // and differ only in the TokenRows variant argument.
        val secondaryVisible = if (!showMoreSecondary.value as Boolean && (searchQuery.value as String).isBlank()) secondaryItems.take(3) else secondaryItems
        `$this$LazyColumn`.items(
            secondaryVisible.size,
            IndexedAccessor(9, ItemKeys(0), secondaryVisible),
            IndexedAccessor(10, ItemKeys(1), secondaryVisible),
            i0.f_2(true, 802480018, TokenRows(secondaryVisible, onPrimaryClick, primaryFilter, 1)),
        )
        if (secondaryItems.size > 3 && !showMoreSecondary.value as Boolean && (searchQuery.value as String).isBlank()) {
            `$this$LazyColumn`.item(content = i0.f_2(true, -1729532164, ExpandToggle(2, showMoreSecondary, secondaryItems)))
        }

        // The paid-launch section and the placeholder, error and empty rows below are all emitted
        // only while the filter is anything other than "Paid".
        if ((filterState.value as String) != "Paid") {
            `$this$LazyColumn`.item(
                content = i0.f_2(
                    true,
                    1861572157,
                    PaidLaunchSection(
                        onSecondaryClick, paidLabel, paidStatus, paidDetail, paidExtras, paidItems, paidAction,
                        walletBalance,
                    ),
                ),
            )
        }
        // With no balance and no error yet, a placeholder stands in for the paid content.
        if ((filterState.value as String) != "Paid" && walletBalance.value == null && errorMessage.value == null) {
            `$this$LazyColumn`.item(content = LaunchLambdas.paidPlaceholderContent)
        }
        // When an error is present, the placeholder above is suppressed because it requires a null
        // error, and this error row shows instead.
        if (!(filterState.value as String == "Paid") && errorMessage.value != null) {
            `$this$LazyColumn`.item(content = i0.f_2(true, 453846207, ExpandToggle(3, errorMessage, paidSummary)))
        }

        // Paid rows are emitted for every filter value, unlike the paid-section items around them.
        `$this$LazyColumn`.items(
            paidItems.size,
            IndexedAccessor(11, ItemKeys(4), paidItems),
            IndexedAccessor(12, ItemKeys(5), paidItems),
            i0.f_2(true, 802480018, PaidRows(paidItems, onPaidClick, paidToggle, paidConfirm)),
        )

        // The empty message needs a loaded balance, so it cannot appear together with the
        // placeholder, which needs a null balance.
        if ((filterState.value as String) != "Paid" && walletBalance.value != null && paidItems.isEmpty()) {
            `$this$LazyColumn`.item(content = LaunchLambdas.emptyPaidContent)
        }
    }
}
