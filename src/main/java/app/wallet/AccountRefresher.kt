package app.wallet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import java.util.concurrent.CancellationException

/**
 * Once the account is available, shows the transaction status saved for the current account
 * unless a job is already running; reports an error when the account can't be reached.
 */
class AccountRefresher(private val viewModel: TokenViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val flow = viewModel.state
        try {
            viewModel.awaitAccount()
            val state = viewModel.tokenPrefs.read()
            // The saved status is shown only when its "account" entry matches the current
            // account's "id". When no account is present, the "id" side is null and never equals
            // the saved string.
            if (state != null && state.stringOrDefault("account", "") == viewModel.currentAccount()?.stringOrDefault("id", "")) {
                // A running job owns the status, so the saved value is only applied when no job is
                // active.
                if (viewModel.job?.isActive != true) {
                    // The "tx" entry decides the status: with one present it is pending with that
                    // id; otherwise it is unknown, and a blank id becomes null.
                    flow.update { it.copy(txStatus = TxStatus(if (state.has("tx")) "pending" else "unknown", if (state.has("tx")) "Check transaction" else "Check your wallet", state.stringOrDefault("tx", "")!!.takeIf(String::isNotBlank))) }
                }
            }
        } catch (e: CancellationException) { throw e } catch (e: Exception) { flow.update { it.copy(error = "Account connection unavailable") } }
    }
}
