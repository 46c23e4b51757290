package app.wallet

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * The routed screen as ContentSwitcher keeps it per "<route>/<shown>": the compiled-form content
 * (composer, $changed) that shows ScreenContent for the shown route with the root's states.
 */
@Suppress("UNCHECKED_CAST")
class RouteContentLambda(
    val shown: String,
    val client: WalletViewModel,
    val stateA: MutableState<Boolean>,
    val scope: CoroutineScope,
    val sessionState: MutableState<Any?>,
    val pendingState: MutableState<String?>,
    val onSwitch: MutableIntState,
    val contentState: MutableState<Any?>,
    val loadingState: MutableState<Boolean>,
    val errorState: MutableState<String?>,
    val timeoutState: MutableState<Boolean>,
    val retryState: MutableState<Int>,
    val onRetry: (Any?) -> Unit,
    val cacheState: MutableState<Int>,
    val resultState: MutableState<Any?>,
    val flagState: MutableState<Int>,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        ScreenContent(
            shown, client, stateA as MutableState<Any>, scope, sessionState as MutableState<Any>, pendingState as MutableState<Any>,
            onSwitch, contentState as MutableState<Any>, loadingState as MutableState<Any>, errorState as MutableState<Any>,
            timeoutState as MutableState<Any>, retryState as MutableState<Any>, onRetry, cacheState as MutableState<Any>,
            resultState as MutableState<Any>, flagState as MutableState<Any>,
        )()
    }
}
