/*
 * Suspends on the refresh call of the given view model's refresher.
 */
package app.wallet

private class SyncTask(
    private val accountViewModel: WalletViewModel,
) {
    suspend fun execute() {
        accountViewModel.refresher.refresh()
    }
}
