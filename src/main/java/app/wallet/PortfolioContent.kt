/*
 * Fills the portfolio lazy list in a fixed order. It adds a signed-out item without a profile, an
 * account header when account JSON is present and an error row when an error string is set. A
 * playbook list follows when the trading boot data has a non-empty watches array, and then one row
 * per notification.
 */
package app.wallet

import android.content.Context

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope

import lambdas.DispatchLambda

import org.json.JSONObject

class PortfolioContent(val viewModel: TokenViewModel, val accountState: MutableState<Any?>, val context: Context, val scope: CoroutineScope, val navigator: c.j_2<*>, val balanceState: MutableState<Any?>, val notificationsState: MutableState<Any?>, val watchesState: MutableState<Any?>, val errorState: MutableState<Any?>, val tradingState: MutableState<TradingState>, val headerContent: Function1<*, *>, val footerContent: Function1<*, *>) : (LazyListScope) -> Unit {
    override fun invoke(lazy: LazyListScope) {
        // A missing profile adds this item but does not stop the sections below.
        if (viewModel.profile() == null) lazy.item(null, content = TokenItemView.signedOutItem)
        (accountState.value as JSONObject?)?.let { lazy.item(null, content = i0.f_2(true, -1_060_186_285, AccountHeaderContent(context, viewModel, accountState, scope, navigator, balanceState, notificationsState, watchesState, errorState))) }
        (errorState.value as String?)?.let { error -> lazy.item(null, content = i0.f_2(true, 1_611_137_249, ButtonLambda(error, 13))) }
        val boot = tradingState.value.boot
        val watches = boot?.optJSONArray("watches")
        // A missing boot object, a missing watches array and an empty one all skip the playbook
        // section.
        if (watches != null && watches.length() > 0) lazy.item(null, content = i0.f_2(true, -810_907_884, PlaybookListContent(watches, watchesState, scope, viewModel, balanceState, notificationsState, accountState, errorState)))
        // A missing notifications object or list becomes an empty list, so lazy.items gets count 0
        // and adds no rows.
        val items = ((notificationsState.value as JSONObject?)?.list("notifications")
            ?: emptyList())
        // The same items list goes to the key, content-type and row providers.
        lazy.items(
            count = items.size,
            key = DispatchLambda(29, DispatchFunction(0), items),
            contentType = ConnectionCountProvider(items, 4),
            itemContent = i0.f_2(
                true,
                802_480_018,
                PortfolioItems(items, scope, viewModel, headerContent, footerContent, notificationsState, accountState, watchesState, errorState),
            ),
        )
    }
}
