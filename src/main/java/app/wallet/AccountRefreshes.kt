package app.wallet

import androidx.compose.runtime.MutableState
import app.auth3.AppContext
import kotlinx.coroutines.CompletableDeferred
import org.json.JSONObject

/*
 * The reloads the account screens run after a change (an alert set, a notification read, a reconnect),
 * writing the backend's replies into the screens' states.
 */

@Suppress("UNCHECKED_CAST")
private fun <T> MutableState<*>.set(value: T) { (this as MutableState<Any?>).value = value }

/**
 * Reloads the portfolio screen (PortfolioContent): the notifications into notifications, the holdings
 * into portfolio and the price alerts into alerts (each the backend's reply), in the order the
 * screen's alert switch, notification rows and refresh hand their states over.
 */
suspend fun refreshAll(viewModel: TokenViewModel, notifications: MutableState<*>, portfolio: MutableState<*>, alerts: MutableState<*>) {
    // The three calls run one after another. A failure stops the rest, and the states not yet
    // reached keep their old values.
    portfolio.set(viewModel.api.get("/api/portfolio", authenticated = true))
    alerts.set(viewModel.api.get("/api/market-alerts", authenticated = true))
    notifications.set(viewModel.api.get("/api/notifications", authenticated = true))
}

/**
 * As refreshAll, and the watched tokens (the boot document's "watches": held or alerted tokens)
 * replace watchList's contents; positions takes the holdings' position rows.
 */
suspend fun refreshAllAction(viewModel: TokenViewModel, wallet: MutableState<Any?>, alerts: MutableState<Any?>, watchList: ArrayList<Any?>,
                             positions: MutableState<Any?>, notifications: MutableState<Any?>) {
    refreshAll(viewModel, notifications, wallet, alerts)
    // This reads the holdings refreshAll just stored in wallet, so it must come after that call.
    // It throws if the reply is not a JSONObject.
    positions.value = (wallet.value as JSONObject).objectList("positions")
    viewModel.refresh()
    val watches = viewModel.state.value.boot?.optJSONArray("watches")
    // The list is cleared before filling, so a boot document without "watches" leaves it empty.
    watchList.clear()
    for (i in 0 until (watches?.length() ?: 0)) watchList.add(watches!!.optString(i))
}

/**
 * Before the backend sign-out: waits until the auth SDK has restored its stored session (so the
 * refresher then hands over its token); when the SDK holds no session, api keeps no token.
 */
suspend fun Post.Companion.fetch(app: CompletableDeferred<AppContext>, api: ApiClient) {
    // This suspends until the SDK start object is completed. A restored session leaves the token
    // as it is.
    if (app.await().fetchSession() == null) api.accessToken = null
}
