/*
 * Withdraws a shared post from trades, then reloads the shareable list and the tokens. Progress is
 * reported through loadingState and any failure message through errorState.
 */
package app.wallet

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class LaunchWithdrawAction(val scope: CoroutineScope, val viewModel: TokenViewModel, val post: JSONObject, val loadingState: MutableState<Boolean>, val shareableState: MutableState<JSONObject?>, val errorState: MutableState<String?>) : Function0<Unit> {
    /**
     * The steps run in order, so the shareable fetch and the token refresh happen only after the
     * withdraw post succeeds. The finally block clears loading on success or failure, and a
     * missing sharedPost is sent as an empty string.
     */
    override fun invoke() { this.scope.launch { ScreenHelpers.setLoading(loadingState, true); try { viewModel.apiClient.postJson("/api/trades/withdraw", JSONObject().put("post", JsonHelper.optString(post, "sharedPost", "")), null); shareableState.value = viewModel.apiClient.getJson("/api/trades/shareable", auth = true); viewModel.refreshTokens() } catch (error: Exception) { errorState.value = error.message } finally { ScreenHelpers.setLoading(loadingState, false) } } }
}
