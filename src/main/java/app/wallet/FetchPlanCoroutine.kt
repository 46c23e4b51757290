package app.wallet

import org.json.JSONObject

/**
 * Each call of the returned block posts payload anew; nothing is cached.
 */
fun fetchPlan(
    viewModel: WalletViewModel,
    payload: JSONObject,
): suspend () -> Any? = { viewModel.apiClient.post("/api/execution/plan", payload, null) }
