package app.wallet

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class LaunchOnScope(
    private val pollingState: MutableState<Boolean>,
    private val lastUpdateState: MutableState<Long?>,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
    private val symbolState: MutableState<String?>,
    private val candlesState: MutableState<JSONObject?>,
    private val viewModel: WalletViewModel,
    private val scope: CoroutineScope,
) : () -> Unit {
    /**
     * Each call starts a new coroutine on the given scope and returns without waiting for the save
     * to finish; repeated calls can run saves concurrently.
     */
    override fun invoke() {
        scope.launch { BenefitsSaveCoroutine(viewModel, pollingState, lastUpdateState, loadingState, errorState, symbolState, candlesState).save() }
    }
}
