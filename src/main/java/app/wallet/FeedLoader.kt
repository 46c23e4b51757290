package app.wallet

import kotlin.coroutines.cancellation.CancellationException

class FeedLoader(
    private val url: String,
    private val owner: WalletViewModel,
) {
    suspend fun run() {
        // Any exception but cancellation from a step skips the remaining steps and surfaces only
        // its message through showError.
        try {
            owner.refresher.refresh()
            owner.tokenRefresher.fetch(url)
            owner.apiClient.connect()
            WalletViewModel.reload(owner)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            owner.showError(e.message)
        }
    }
}
