package app.wallet

import androidx.compose.runtime.MutableState
import org.json.JSONObject

/**
 * Sells the native trade in trade (asset, amount and its mode, limit, leverage, quantity) on its
 * asset's venue: plans it as a sell, then submits the planned order (ButtonAction 7, run by the
 * view model's runAction).
 */
class SellAction(val trade: MutableState<*>) : suspend (Refresher) -> Unit {
    override suspend fun invoke(refresher: Refresher) {
        // The trade is planned from a copy with side "sell", so the state's own trade is left as
        // it was.
        val plan = JsonUtils.performRequest(refresher.api, (trade.value as NativeTrade).copy(side = "sell"))
        // Only the plan's id is sent. If planning throws, nothing is submitted.
        refresher.api.post("/api/execution/submit", JSONObject().put("id", plan.string("id")), null)
    }
}
