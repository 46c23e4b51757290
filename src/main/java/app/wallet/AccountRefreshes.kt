package app.wallet

import android.net.Uri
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
 * Reloads the account panel: the holdings into portfolio, the price alerts into alerts and the
 * notifications into notifications (each the backend's reply).
 */
suspend fun refreshAll(viewModel: TokenViewModel, portfolio: MutableState<*>, alerts: MutableState<*>, notifications: MutableState<*>) {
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
    refreshAll(viewModel, wallet, alerts, notifications)
    positions.value = (wallet.value as JSONObject).objectList("positions")
    viewModel.refresh()
    val watches = viewModel.state.value.boot?.optJSONArray("watches")
    watchList.clear()
    for (i in 0 until (watches?.length() ?: 0)) watchList.add(watches!!.optString(i))
}

/**
 * Reloads the post lists: the for-you feed into posts, the signed-in user's own posts into
 * userPosts and the feed of the people they follow into savedPosts (each the backend's reply).
 */
suspend fun refreshPosts(viewModel: TokenViewModel, posts: MutableState<*>, userPosts: MutableState<*>, savedPosts: MutableState<*>) {
    val me = viewModel.profile()?.string("id").orEmpty()
    posts.set(viewModel.api.get("/api/posts?mode=for-you&feed=latest", authenticated = true))
    userPosts.set(viewModel.api.get("/api/posts?author=" + Uri.encode(me), authenticated = true))
    savedPosts.set(viewModel.api.get("/api/posts?mode=following", authenticated = true))
}

/**
 * Before the backend sign-out: waits until the auth SDK has restored its stored session (so the
 * refresher then hands over its token); when the SDK holds no session, api keeps no token.
 */
suspend fun Post.Companion.fetch(app: CompletableDeferred<AppContext>, api: ApiClient) {
    if (app.await().fetchSession() == null) api.accessToken = null
}

/** The lists a tapped notification reloads (MarkNotificationReadTask), and the error it met. */
@Suppress("UNCHECKED_CAST")
internal class NotificationLists {
    val posts = androidx.compose.runtime.mutableStateOf<Any?>(null) as a0.b0_2<Any?>
    val userPosts = androidx.compose.runtime.mutableStateOf<Any?>(null) as a0.b0_2<Any?>
    val savedPosts = androidx.compose.runtime.mutableStateOf<Any?>(null) as a0.b0_2<Any?>
    val error = androidx.compose.runtime.mutableStateOf<String?>(null) as a0.b0_2<String?>
}
