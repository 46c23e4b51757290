package app.wallet

import org.json.JSONObject

/**
 * Immutable snapshot of the screen; callers replace it with copy() so composables reading
 * MutableState<AppState> recompose. The fields Java callers read directly are @JvmField.
 */
data class AppState(
    @JvmField val boot: JSONObject? = null,
    val portfolio: JSONObject? = null,
    val portfolioError: String? = null,
    val walletPanel: String? = null,
    @JvmField val pages: Map<String, OrderBook> = mapOf(),
    val reactions: Map<String, CommentsState> = mapOf(),
    val message: String? = null,
    @JvmField val connecting: Boolean = false,
    val connectionCode: String? = null,
    val busy: Boolean = false,
    val bootError: String? = null,
    val walletOpen: Boolean = false,
    val orderDetails: Boolean = false,
    @JvmField val order: OrderProgress = OrderProgress(),
    /** A failure to show once; the snackbar clears it with setError(null). */
    val error: String? = null,
)
