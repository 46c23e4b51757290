package app.wallet

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The post sheet's submit (CreatePostSheetContent): starts the post job (createPost) in scope,
 * passing on the sheet's states, its feed controller and the completion callback. Each call starts
 * another launch, and the scope is also passed so the job can start more work.
 */
class ChartLaunchAction(
    private val scope: CoroutineScope,
    private val repository: TokenViewModel,
    private val assetId: String,
    private val rangeState: MutableState<String?>,
    private val intervalState: MutableState<String?>,
    private val nameState: MutableState<String?>,
    private val priceState: MutableState<Boolean>,
    private val volumeState: MutableState<String>,
    private val changeState: MutableState<String>,
    private val highState: MutableState<Boolean>,
    private val lowState: MutableState<String>,
    private val openState: MutableState<String>,
    private val closeState: MutableState<String>,
    private val marketState: MutableState<String?>,
    private val tokenInfo: PostEditor,
    private val selectedState: MutableState<Any?>,
    private val listState: W.D2_2,
    private val onDone: () -> Any?
) : Function0<Unit> {
    override fun invoke() {
        scope.launch {
            repository.createPost(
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
        }
    }
}
