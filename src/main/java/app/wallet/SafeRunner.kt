/*
 * Runs the block with the view model's refresher and then refreshes the view model. Cancellation
 * is rethrown, and any other exception becomes a message, which also skips the refresh.
 */
package app.wallet

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope

class SafeRunner(val block: suspend (Refresher) -> Unit, val viewModel: TokenViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            block(viewModel.refresher)
            viewModel.refresh()
        } catch (caughtByRunCatching: CancellationException) {
            throw caughtByRunCatching
        } catch (e: Exception) {
            viewModel.showMessage(e.message)
        }
    }
}
