package app.wallet

import org.json.JSONObject

/**
 * Wraps one API request as a suspend function.
 */
class FetchProfileState(
    val repository: WalletViewModel,
    val params: NativeTrade,
) : suspend () -> Any? {

    /**
     * Returns whatever performRequest yields for these params, untyped.
     */
    override suspend fun invoke(): Any? =
    JsonUtils.performRequest(repository.api, params)
}

/**
 * Plans a native trade on the asset's venue (POST /api/execution/plan): the side is the plan's kind,
 * with the amount as entered and its mode, the limit, leverage and quantity. Returns the planned
 * order with its summary.
 */
suspend fun JsonUtils.performRequest(api: ApiClient, trade: NativeTrade): JSONObject =
    api.post(
        "/api/execution/plan",
        JSONObject()
            .put("venue", trade.asset.provider)
            .put("kind", trade.side)
            .put("asset", trade.asset.id)
            .put("amount", trade.amount)
            .put("amountMode", trade.amountMode)
            .put("limit", trade.limit)
            .put("leverage", trade.leverage)
            .put("quantity", trade.quantity),
        null,
    )
