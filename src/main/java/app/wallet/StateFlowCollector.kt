/*
 * Suspend block that triggers the view model's refresher and ignores the given scope.
 */
package app.wallet

import kotlinx.coroutines.CoroutineScope

class StateFlowCollector(val viewModel: TokenViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.refresher.refresh()
    }
}
