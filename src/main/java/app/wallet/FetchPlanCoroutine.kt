package app.wallet

import org.json.JSONObject

/**
 * Each call of the returned block posts payload anew; nothing is cached.
 */
fun fetchPlan(
    viewModel: WalletViewModel,
    payload: JSONObject,
): suspend () -> Any? = { viewModel.apiClient.post("/api/execution/plan", payload, null) }

/**
 * A signed plan sent for execution (SheetContentLambda2 kind 1): the plan's id with its signature and
 * transaction go to the backend's submit (idempotencyKey, when given, lets a retried send count once),
 * then the holdings reload.
 */
class ExecutionRequest(
    private val idempotencyKey: String?,
    private val signature: String,
    private val transaction: String,
    private val viewModel: WalletViewModel,
    private val plan: JSONObject,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        viewModel.apiClient.post("/api/execution/submit", JSONObject().put("id", plan.string("id")).put("signature", signature).put("transaction", transaction), idempotencyKey)
            .also { viewModel.refreshTokens() }
}
