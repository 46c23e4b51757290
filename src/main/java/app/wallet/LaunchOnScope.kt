package app.wallet

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class LaunchOnScope(
    private val pollingState: MutableState<Boolean>,
    private val lastUpdateState: MutableState<List<Map<String, Any>>>,
    private val loadingState: MutableState<Set<String>>,
    private val errorState: MutableState<JSONObject?>,
    private val symbolState: MutableState<Boolean>,
    private val candlesState: MutableState<String?>,
    private val viewModel: WalletViewModel,
    private val scope: CoroutineScope,
) : () -> Unit {
    /**
     * Each call starts a new coroutine on the given scope and returns without waiting for the save
     * to finish; repeated calls can run saves concurrently.
     */
    override fun invoke() {
        scope.launch { benefitsSaveCoroutine(viewModel, pollingState, lastUpdateState, loadingState, errorState, symbolState, candlesState) }
    }
}
