/*
 * Renders one animated-content target by building a content lambda for the currently shown value
 * and handing it to the router. The key it uses combines route and shown value. The many state
 * holders and callbacks pass through unchanged, so the content reads and writes the same state as
 * whoever built this switcher.
 */
package app.wallet

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class ContentSwitcher(
    val router: j0.c_2,
    val route: String,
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
) : (AnimatedContentScope, String, Composer, Int) -> Unit {
    override fun invoke(scope: AnimatedContentScope, shown: String, composer: Composer, index: Int) {
        // each route keeps its own saved state under "<route>/<shown>"
        val key = "$route/$shown"
        // this.scope names the CoroutineScope field, because inside invoke the
        // AnimatedContentScope parameter called scope shadows it.
        val content = i0.l_2.d(
            -1536313550,
            RouteContentLambda(
                shown, client, stateA, this.scope, sessionState, pendingState, onSwitch, contentState,
                loadingState, errorState, timeoutState, retryState, onRetry, cacheState, resultState, flagState
            ),
            composer
        )
        router.a(key, content, composer, 48)
    }
}
