/*
 * Finishes a feed load. Without clear, it turns off the loading flag and hands onResult an object
 * holding the id and the feed. With clear and no account, it only selects the id and stops
 * loading.
 */
package app.wallet

import androidx.compose.runtime.MutableState
import org.json.JSONObject

internal class FeedLoadAction(
    private val clear: Boolean,
    private val onResult: (JSONObject) -> Unit,
    private val id: String,
    private val feed: JSONObject,
    private val viewModel: TokenViewModel,
    private val loadingState: MutableState<Boolean>,
    private val selectedId: MutableState<String?>,
    private val cursorState: MutableState<String?>
) : () -> Unit {
    override operator fun invoke(): Unit {
        if (!clear) {
            loadingState.value = false
            onResult(JSONObject().put("id", id).put("feed", feed))
        } else {
            if (viewModel.account() == null) {
                selectedId.value = id
                loadingState.value = false
            } else {
                // With an account, the feed is fetched, and ResetFilterAction receives the
                // selection, cursor and loading states to update.
                viewModel.fetchFeed(id, ResetFilterAction(id, selectedId, cursorState, loadingState, 1))
            }
        }
    }
}
