/*
 * Suspends while asking the given view model to refresh for the optional wallet.
 */
package app.wallet

suspend fun CacheRefreshTask(
    viewModel: TokenViewModel,
    wallet: NativePairing?,
) {
    viewModel.refresh(wallet)
}
