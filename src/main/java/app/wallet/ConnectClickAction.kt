package app.wallet

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ConnectClickAction(
    private val viewModel: TokenViewModel,
    private val address: String,
    private val scope: CoroutineScope,
    private val row: MutableState<Boolean>,
    private val error: MutableState<String?>,
    private val data: Int?,
    private val view: Int?,
    private val into: MutableState<String>,
    private val type: MutableState<String>,
    private val description: MutableState<String>,
    private val imageUrl: MutableState<String>,
    private val spl20ProtocolVersion: MutableState<String>,
    private val uiculidViewerUrl: MutableState<String>,
    private val errorText: MutableState<String?>
) : () -> Unit {
    /**
     * If the session summary is not ready, the connect sheet is shown and nothing is launched.
     * Otherwise row is set to true and the error is cleared before the coroutine starts, so the UI
     * reflects the pending request from the first frame.
     */
    override fun invoke() {
        val scope2 = viewModel
        val mode = scope2
        val state = mode.state
        val summaryState = state.view
        val accounts = summaryState.value
        val loading = !accounts.ready
        val groupBySymbol = loading
        if (groupBySymbol != false) {
            viewModel.setConnectSheetVisible(true)
        } else {
            row.setValue(true)
            error.setValue(null)
            // The coroutine gets both error states and row, which lets it report its own outcome.
            scope.launch(block = ConnectCoroutine(viewModel, address, data, view, into, type, description, imageUrl, spl20ProtocolVersion, uiculidViewerUrl, errorText, error, row))
        }
    }
}
