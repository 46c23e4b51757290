package app.wallet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ConnectClickAction(
    private val viewModel: TokenViewModel,
    private val address: String,
    private val scope: CoroutineScope,
    private val row: a0.b0_2<Boolean>,
    private val error: a0.b0_2<String?>,
    private val data: Int?,
    private val view: Int?,
    private val into: a0.b0_2<String?>,
    private val type: a0.b0_2<String?>,
    private val description: a0.b0_2<String?>,
    private val imageUrl: a0.b0_2<String?>,
    private val spl20ProtocolVersion: a0.b0_2<String?>,
    private val uiculidViewerUrl: a0.b0_2<String?>,
    private val errorText: a0.b0_2<String?>
) : () -> Unit {
    /**
     * The token launch form's submit. Signed out (the sign-in sheet's state not ready), the sign-in
     * sheet is shown and nothing is launched. Otherwise row is set to true and the error is cleared
     * before CreateTokenTask starts, so the UI reflects the pending request from the first frame.
     */
    override fun invoke() {
        val scope2 = viewModel
        val mode = scope2
        val state = mode.refresher
        val summaryState = state.walletState
        val accounts = summaryState.value
        val loading = !accounts.ready
        val groupBySymbol = loading
        if (groupBySymbol != false) {
            viewModel.showSignIn(true)
        } else {
            row.setValue(true)
            error.setValue(null)
            // The coroutine gets both error states and row, which lets it report its own outcome.
            scope.launch { CreateTokenTask(viewModel, address, data, view, into, type, description, imageUrl, spl20ProtocolVersion, uiculidViewerUrl, errorText, error, row).execute() }
        }
    }
}
