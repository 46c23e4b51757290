/*
 * Click handler that launches refreshAllAction in the given scope with the wallet, market, watch
 * list, positions and notifications states, and returns without waiting for the refresh to finish.
 */
package app.wallet

import androidx.compose.runtime.MutableState

import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScopeLauncher(val walletState: MutableState<Any?>, val marketState: MutableState<Any?>, val positionsState: MutableState<Any?>, val notificationsState: MutableState<Any?>, val watchList: ArrayList<Any?>, val viewModel: TokenViewModel, val scope: CoroutineScope) : () -> Unit {
    override fun invoke() {
        scope.launch {
            refreshAllAction(viewModel, walletState, marketState, watchList, positionsState, notificationsState)
        }
    }
}
