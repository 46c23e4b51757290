/*
 * Handles a click in one of two ways. Kinds 0 and 1 forward the pending link if there is one. Any
 * other kind, when no connection is under way, opens a stored pairing or starts loading data.
 */
package app.wallet

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** Opens the pending link, or the wallet pairing link when not already connecting, depending on [kind]. */
internal class OpenDetailsAction(
    private val viewModel: TokenViewModel,
    private val onResult: (String) -> Unit,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0, 1 -> viewModel.pendingLink?.let { onResult(it) }
            else -> if (!viewModel.state.value.connecting) {
                // A failed or missing pairing load yields null, which starts a new load instead;
                // the old job is cancelled first so only one load runs.
                val native = (runCatching { viewModel.walletStore.loadPairing() }.getOrNull() as NativePairing?)
                if (native != null) { viewModel.reset(); onResult(native.connectUrl) }
                else { viewModel.job?.cancel(); viewModel.job = viewModel.viewModelScope.launch { LoadDataCoroutine(viewModel, onResult) } }
            }
        }
    }
}
