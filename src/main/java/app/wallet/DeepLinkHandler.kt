/*
 * Routes an incoming https link on host links.example to screens by its "view" query parameter. A
 * token view opens the token named by "id" or "token", and a post view launches a PostFetcher for
 * "id" or "post". The final when then picks a bottom tab index and, for some views, the Home
 * sub-tab or the screen title, all through shared Compose state.
 */
package app.wallet

import android.net.Uri
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DeepLinkHandler(
    private val deepLink:        Uri?,
    private val scope:           CoroutineScope,
    private val screenTitle:     MutableState<String>,
    private val repository:      WalletViewModel,
    private val tokenState:      MutableState<String?>,
    private val tokenSource:     MutableState<String?>,
    private val postState:       MutableState<Post?>,
    private val tabSelector:     MutableIntState,
    private val activeTab:       MutableState<String>,
) {
    fun handle() {
        val uri = deepLink ?: return
        // Links with any other scheme or host are ignored, so none of the state below changes.
        if (uri.scheme != "https" || uri.host != "links.example") return

        if (uri.getQueryParameter("view") == "token") {
            val mint = uri.getQueryParameter("id") ?: uri.getQueryParameter("token")
            if (mint != null) openToken(scope, screenTitle, repository, tokenState, tokenSource, mint)
        }

        if (uri.getQueryParameter("view") == "post") {
            val postId = uri.getQueryParameter("id") ?: uri.getQueryParameter("post")
            if (postId != null) {
                scope.launch(block = PostFetcher(repository, postId, postState))
            }
        }

        // Runs after the token and post checks; "token" and "post" match no branch here, so those
        // views leave the selected tab unchanged.
        when (uri.getQueryParameter("view")) {
            "launchpad"     -> { selectTab(tabSelector, 0); activeTab.value = "Launch" }
            "swipe"         -> { selectTab(tabSelector, 0); activeTab.value = "Swipe" }
            "home"          -> {
                selectTab(tabSelector, 0)
                // A missing or unrecognised section falls back to "Markets".
                activeTab.value = when (uri.getQueryParameter("section")) {
                    "swipe"      -> "Swipe"
                    "feed"       -> "Feed"
                    "launchpad"  -> "Launch"
                    else         -> "Markets"
                }
            }
            "discover"          -> selectTab(tabSelector, 2)
            "agents", "account", "earnings", "feeds" -> selectTab(tabSelector, 4)
            "communities"       -> selectTab(tabSelector, 1)
            "leaderboard"       -> selectTab(tabSelector, 3)
            "notifications"     -> { selectTab(tabSelector, 4); screenTitle.value = "Notifications" }
        }
    }
}
