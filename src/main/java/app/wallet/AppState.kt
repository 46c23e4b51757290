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
) {
    /** The signed-in user's profile (the boot document's "me"). */
    val profile: JSONObject? get() = boot?.optJSONObject("me")
    /** The order progress under the name the submit button reads it by. */
    val orderProgress: OrderProgress get() = order
    /** The boot document under the name the post sheet reads it by. */
    val overview: JSONObject? get() = boot
    /** The loaded pages under the name the post sheet reads them by. */
    val cache: Map<String, OrderBook> get() = pages
    /** Whether a request is running, under the name the creator sheet reads it by. */
    val isBusy: Boolean get() = busy
    /** The running action's progress (the order), under the name the creator sheet reads it by. */
    val actionState: OrderProgress get() = order
    /** Whether a request is running, under the name the comment input reads it by (its send waits). */
    val isSubmitting: Boolean get() = busy

    companion object {
        /** A number field of a market row's metrics; null when missing. */
        @JvmStatic fun field(metrics: JSONObject, key: String): Double? = metrics.doubleOrNull(key)
    }
}
