package app.wallet

class FeedLoader(
    private val url: String,
    private val owner: WalletViewModel,
) {
    suspend fun run() {
        // Any exception from a step skips the remaining steps and surfaces only its message
        // through showError.
        try {
            owner.refresher.refresh()
            owner.tokenRefresher.fetch(url)
            owner.apiClient.connect()
            WalletViewModel.reload(owner)
        } catch (e: Exception) {
            owner.showError(e.message)
        }
    }
}
