package app.wallet

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/*
 * The rows PortfolioContent adds to the portfolio list: the account header and the notification rows.
 * The screen's states: notifications (GET /api/notifications), account (GET /api/portfolio), watches
 * (GET /api/market-alerts), busy (a reload or an alert change runs) and error (its failure).
 */

/**
 * The account header (compiled form: scope, composer, $changed): the wallet, the holdings' value
 * with the profit or loss and its return, and "Refresh", which reloads the screen's three states
 * (refreshAll) while busy is on; a failure lands in error.
 */
@Suppress("UNCHECKED_CAST")
class AccountHeaderContent(
    val context: Context,
    val viewModel: TokenViewModel,
    val accountState: MutableState<Any?>,
    val scope: CoroutineScope,
    val navigator: c.j_2<*>,
    val busyState: MutableState<Any?>,
    val notificationsState: MutableState<Any?>,
    val watchesState: MutableState<Any?>,
    val errorState: MutableState<Any?>,
) : (Any?, Composer, Int) -> Unit {
    override fun invoke(item: Any?, composer: Composer, changed: Int) {
        val account = accountState.value as JSONObject? ?: return
        val busy = busyState.value == true
        Column {
            Text(account.string("wallet"))
            Text("Value " + formatPrice(account.string("value", "0")))
            val pnl = account.doubleOrNull("pnl") ?: 0.0
            Text("P&L " + (if (pnl < 0) "-" else "+") + formatPrice(Math.abs(pnl).toString()) + " (" + formatPercent(account.doubleOrNull("roi")) + ")")
            Text(if (busy) "Refreshing\u2026" else "Refresh", Modifier.clickable(enabled = !busy) {
                scope.launch {
                    setLoading(busyState as MutableState<Boolean>, true)
                    try {
                        refreshAll(viewModel, notificationsState, accountState, watchesState)
                    } catch (e: Exception) {
                        errorState.value = e.message
                    } finally {
                        setLoading(busyState as MutableState<Boolean>, false)
                    }
                }
            })
        }
    }
}

/**
 * The notification rows (compiled form: scope, index, composer, $changed): a row's text; a tap marks
 * it read and hands back its post (onPost) or its token (onToken), then reloads the screen's states
 * (MarkNotificationReadTask).
 */
@Suppress("UNCHECKED_CAST")
class PortfolioItems(
    val items: List<JSONObject>,
    val scope: CoroutineScope,
    val viewModel: TokenViewModel,
    val onPost: Function1<*, *>,
    val onToken: Function1<*, *>,
    val notificationsState: MutableState<Any?>,
    val accountState: MutableState<Any?>,
    val watchesState: MutableState<Any?>,
    val errorState: MutableState<Any?>,
) : (Any?, Int, Composer, Int) -> Unit {
    override fun invoke(item: Any?, index: Int, composer: Composer, changed: Int) {
        val notification = items[index]
        Text(notification.string("text"), Modifier.clickable {
            scope.launch {
                MarkNotificationReadTask(viewModel, notification, onPost as (PostState) -> Unit, onToken as (String) -> Unit,
                    notificationsState as a0.b0_2<Any?>, accountState as a0.b0_2<Any?>, watchesState as a0.b0_2<Any?>,
                    errorState as a0.b0_2<String?>).execute()
            }
        })
    }
}
