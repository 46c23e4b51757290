package app.wallet

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import org.json.JSONObject

/*
 * The trade form's submit (SubmitButtonBlock): the quote estimate it waits for and the submit itself.
 */

/** A trade's quote as the form shows it: its amount in USD and in the token, "" while not known. */
data class PerpEstimate(val usdAmount: String = "", val tokenAmount: String = "") {
    /**
     * Both amounts must be non-empty; while either is still "" the form cannot submit.
     */
    fun hasAmounts(): Boolean = usdAmount.isNotEmpty() && tokenAmount.isNotEmpty()

    /** The quote is there: the form may submit. */
    fun isReady(): Boolean = hasAmounts()

    companion object {
        /** From a /api/quote reply: the amount in USD, the quantity in the token. */
        @JvmStatic fun from(quote: JSONObject): PerpEstimate = PerpEstimate(quote.string("amount"), quote.string("quantity"))
    }
}

/**
 * Submits the trade form: the fields lose focus, the order (side, amount in USD, leverage, and for
 * leverup the margin as the quantity) is planned and submitted (SubmitTradeTask); the holdings and the
 * asset's order status reload and the submitted-orders counter goes up. A failure is shown under the
 * form (errorState).
 */
@Suppress("UNCHECKED_CAST")
class SubmitCallback(
    private val focus: r0.i,
    private val viewModel: TokenViewModel,
    private val asset: AccountSession,
    private val sideState: MutableState<*>,
    private val amountState: MutableState<*>,
    private val leverageState: MutableState<*>,
    private val submitted: MutableIntState,
    private val marginState: MutableState<*>,
    private val errorState: MutableState<*>,
) : () -> Unit {
    override fun invoke() {
        r0.i.a(focus)
        val error = errorState as MutableState<Any?>
        // The last failure is cleared before the new attempt, so an old error does not stay under
        // the form.
        error.value = null
        val perps = asset.marketType == "perps"
        // Leverage counts only for perps: unparseable text gives 1, and "2.7" becomes 2
        // (truncated). The margin is sent only for perps on leverup (any case), otherwise "".
        val trade = NativeTrade(
            asset, sideState.value as String, amountState.value as String, "",
            if (perps) (leverageState.value as String).toDoubleOrNull()?.toInt() ?: 1 else 1,
            if (perps && asset.provider.lowercase() == "leverup") marginState.value as String else "",
            "usd",
        )
        // execute cancels a "trade" submit that is still running before this one starts.
        viewModel.execute("trade") {
            try {
                SubmitTradeTask(viewModel, trade, null)()
                // The counter rises only once SubmitTradeTask has returned without throwing.
                submitted.intValue++
            } catch (e: kotlinx.coroutines.CancellationException) {
                // Cancellation is rethrown, so a submit replaced by a newer one never shows as an
                // error.
                throw e
            } catch (e: Exception) {
                error.value = e.message ?: "Couldn't place the order. Try again."
            }
        }
    }
}
