package membership

import androidx.compose.runtime.MutableState
import app.wallet.WalletViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/** The member badge switch (kind 7): the owner's badge is shown or hidden (POST /api/benefits/badge); the reply is the new status, a failure goes to error. */
@Suppress("UNCHECKED_CAST")
class BadgeToggleLambda(
    private val scope: CoroutineScope, private val viewModel: WalletViewModel, private val address: String, private val status: a0.b0_2<*>,
    private val error: a0.b0_2<*>, private val kind: Int,
) : (Any?) -> Unit {
    /**
     * Anything but Boolean true, null included, is sent as enabled=false.
     */
    override fun invoke(enabled: Any?) {
        scope.launch {
            // On success the status takes the reply and any earlier error is cleared.
            try {
                (status as MutableState<Any?>).value = viewModel.api.post("/api/benefits/badge", JSONObject().put("owner", address).put("enabled", enabled == true), null)
                (error as MutableState<Any?>).value = null
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine stops instead of showing as an error.
                throw e
            } catch (e: Exception) {
                (error as MutableState<Any?>).value = e.message
            }
        }
    }
}
