/*
 * Runs one of two actions chosen by kind. Kind 0 stores a loaded token page into the view model's
 * UI state under key, and any other kind toggles following for the item whose id is key. The page
 * path cancels the job running for key before it writes, and it clears loadingState after the
 * write succeeds. The follow path sends no request when there is no session and asks for sign-in
 * instead.
 */
package app.wallet

import androidx.compose.runtime.MutableState
import org.json.JSONObject

class WalletActions(
    private val viewModel: TokenViewModel,
    private val key: String,
    private val response: JSONObject,
    private val loadingState: MutableState<JSONObject?>,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                viewModel.jobs[key]?.cancel()
                val list = JsonHelper.objectList(response, "tokens")
                val flow = viewModel.uiState
                // Retry until the updated page map is stored without a concurrent change in between.
                while (true) {
                    val previous = flow.value
                    val value = previous
                    val pages = value.pages
                    val nextCursor = JsonHelper.stringOrDefault(response, "nextCursor", "")
                    // A blank nextCursor is stored as null. total falls back to the number of
                    // tokens in this response, so 20 tokens and no total gives 20.
                    val cursor = nextCursor.ifBlank { null }
                    val total = response.optInt("total", list.size)
                    val now = System.currentTimeMillis()
                    val page = Page(list, cursor, total, at = now)
                    // Map plus replaces any existing page under key before normalizePages runs on
                    // the whole map.
                    if (flow.compareAndSet(previous, value.copy(pages = TokenViewModel.normalizePages(pages + Pair(key, page))))) {
                        break
                    }
                }
                loadingState.value = null
                return Unit
            }
            else -> {
                if (viewModel.currentSession() == null) {
                    viewModel.showSignIn(true)
                } else {
                    viewModel.send(
                        "/api/follow",
                        JSONObject().put("id", key).put("active", !response.optBoolean("following")),
                        FollowToggleHandler(response, loadingState),
                    )
                }
                return Unit
            }
        }
    }
}
