/*
 * Makes the refresher refresh with an action that pairs it with the given wallet repository.
 */
package app.wallet

internal suspend fun Refresher.collectFlow(input: WalletRepository) { this.refresh(RefreshAction(this, input)) }
