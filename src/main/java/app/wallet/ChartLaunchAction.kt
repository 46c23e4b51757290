package app.wallet

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Click handler that starts the chart coroutine in scope, passing on the shared UI states, the
 * token info and the completion callback. Each call starts another launch, and the scope is also
 * passed so the coroutine can start more work.
 */
class ChartLaunchAction(
    private val scope: CoroutineScope,
    private val repository: TokenViewModel,
    private val assetId: String,
    private val rangeState: MutableState<Int>,
    private val intervalState: MutableState<Int>,
    private val nameState: MutableState<String?>,
    private val priceState: MutableState<String?>,
    private val volumeState: MutableState<String?>,
    private val changeState: MutableState<String?>,
    private val highState: MutableState<String?>,
    private val lowState: MutableState<String?>,
    private val openState: MutableState<String?>,
    private val closeState: MutableState<String?>,
    private val marketState: MutableState<String?>,
    private val tokenInfo: TokenInfo,
    private val selectedState: MutableState<String?>,
    private val listState: W.D2_2,
    private val onDone: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        scope.launch(
            block = CreatePostCoroutine(
                repository,
                assetId,
                rangeState,
                intervalState,
                nameState,
                priceState,
                volumeState,
                changeState,
                highState,
                lowState,
                openState,
                closeState,
                marketState,
                tokenInfo,
                scope,
                selectedState,
                listState,
                onDone
            )
        )
    }
}
