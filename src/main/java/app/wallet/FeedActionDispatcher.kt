/*
 * Maps an integer action code to one view model call, so one callable type can serve as many
 * no-argument callbacks. Every code returns Unit except 9, which returns a pair of the account id
 * and the lowercased boot wallet address. Several codes repeat one another: 2, 20 and 21 all turn
 * loading on, 3 and 13 both reset, and any code without its own branch loads the activity feed as
 * code 1 does.
 */
package app.wallet

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class FeedActionDispatcher(private val viewModel: TokenViewModel, private val action: Int) : () -> Any {
    override operator fun invoke(): Any {
        when (action) {
            // Logout: the refresh job is cancelled first in every case, even when logout is then
            // refused.
            0 -> {
                val currentState = viewModel.state
                val jobs = viewModel.jobs
                viewModel.refreshJob?.cancel()
                // A null requestJob counts as inactive here, so logout is refused only while the
                // state is busy or a request job is actually running.
                if (!currentState.value.busy && viewModel.requestJob?.isActive != true) {
                    viewModel.reset()
                    currentState.value = TokenUiState()
                    // Each tracked job is cancelled before the map is cleared, so no job keeps
                    // running after its entry is dropped.
                    jobs.values.forEach { it.cancel() }
                    jobs.clear()
                    viewModel.clearWalletState()
                    viewModel.walletState.entries.clear()
                    viewModel.walletState.selected = null
                    // Logout runs in a coroutine only after local state has been wiped, so invoke
                    // returns without waiting for it.
                    viewModel.viewModelScope.launch { LogoutTask(viewModel).logout() }
                } else {
                    viewModel.showMessage(
                        "Finish the current request first"
                    )
                }
            }

            1 -> {
                viewModel.loadFeed(
                    "activity",
                    "/api/activity",
                    "entries"
                )
            }

            2 -> {
                viewModel.setLoading(
                    true
                )
            }

            3 -> {
                viewModel.reset()
            }

            4 -> {
                viewModel.loadFeed(
                    "swipe",
                    "/api/nadfun/tokens?sort=cap&limit=24",
                    "tokens"
                )
            }

            5 -> {
                viewModel.setWalletOpen(false)
            }

            6 -> {
                viewModel.openWallet(null)
            }

            7 -> {
                viewModel.setLoading(false)
            }

            8 -> {
                viewModel.refreshAll()
            }

            9 -> {
                // Despite its name, loading holds the account id, or an empty string when there is
                // no account.
                val loading = viewModel.account()?.string(
                    "id",
                    ""
                ).orEmpty()
                val address = viewModel.state.value.boot?.string(
                    "wallet",
                    ""
                ).orEmpty().lowercase()
                // This pair is the only non-Unit result.
                return loading to address
            }

            10 -> {
                viewModel.openWallet("send")
            }

            11 -> {
                viewModel.openWallet("deposit")
            }

            12 -> {
                viewModel.showMessage(
                    "Address copied"
                )
            }

            13 -> {
                viewModel.reset()
            }

            14 -> {
                viewModel.runTask(BackgroundTask())
            }

            15 -> {
                viewModel.runTask(PendingTask())
            }

            16 -> {
                viewModel.runTask(QueuedTask())
            }

            17 -> {
                viewModel.feedJob?.cancel()
            }

            18 -> {
                viewModel.setWalletOpen(
                    true
                )
            }

            19 -> {
                viewModel.setSelected(
                    null
                )
            }

            20 -> {
                viewModel.setLoading(
                    true
                )
            }

            21 -> {
                viewModel.setLoading(
                    true
                )
            }

            else -> {
                // Unknown codes such as 22 or -1 end up here.
                viewModel.loadFeed(
                    "activity",
                    "/api/activity",
                    "entries"
                )
            }
        }
        return Unit
    }
}
