/*
 * A no-argument callback that, when invoked, launches benefitsSaveCoroutine on the given scope,
 * passing it the view model and the six Compose states held here.
 */
package app.wallet

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class LaunchOnScope(
    private val busyState: MutableState<Boolean>,
    private val tiersState: MutableState<List<Map<String, Any>>>,
    private val gatedFeedsState: MutableState<Set<String>>,
    private val resultState: MutableState<JSONObject?>,
    private val editingState: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
    private val viewModel: WalletViewModel,
    private val scope: CoroutineScope,
) : () -> Unit {
    /**
     * Returns without waiting for the save to finish.
     */
    override fun invoke() {
        scope.launch { benefitsSaveCoroutine(viewModel, busyState, tiersState, gatedFeedsState, resultState, editingState, errorState) }
    }
}
