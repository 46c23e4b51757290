/*
 * Logs out by first running a best-effort fetch and a refresh, then posting the logout request,
 * and finally resetting the session and app state.
 */
package app.wallet

import org.json.JSONObject

class LogoutTask(private val viewModel: WalletViewModel) {
    suspend fun logout() {
        try {
            // A failing fetch is ignored so that the refresh and logout request still run.
            try { Post.fetch(viewModel.app, viewModel.api) } catch (_: Exception) { }
            viewModel.refresher.refresh()
            viewModel.api.post("/api/auth/logout", JSONObject(), null)
        } catch (_: Exception) { } finally {
            // The session is discarded even if the network call fails.
            viewModel.api.clearSession(); viewModel.state.value = AppState(); viewModel.publish()
        }
    }
}
