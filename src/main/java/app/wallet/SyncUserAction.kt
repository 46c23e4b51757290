/*
 * Passes any pending app-state error to the lookup, then clears it through the repository.
 */
package app.wallet

import W.P2_2
import W.R2_2
import a0.b0_2

private suspend fun syncUserAction(
    userState: b0_2<AppState>,
    lookup: R2_2,
    repository: WalletViewModel,
) {
    val colors = ColorTokens.all
    userState.value.error?.let { err ->
        lookup.a(P2_2(err))
        repository.setError(null)
    }
}
