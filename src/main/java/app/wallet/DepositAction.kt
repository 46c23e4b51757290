package app.wallet

import androidx.compose.runtime.MutableState
import org.json.JSONObject

/**
 * Deposits the amount in amount (the text as typed, may be null) into the perpl margin: plans the
 * deposit, then submits the planned order (ButtonAction 6, run by the view model's runAction).
 */
class DepositAction(val amount: MutableState<*>) : suspend (Refresher) -> Unit {
    override suspend fun invoke(refresher: Refresher) {
        // The amount goes as typed text. A null amount drops the key, because JSONObject.put with
        // null removes it.
        val plan = refresher.api.post("/api/execution/plan", JSONObject().put("venue", "perpl").put("kind", "deposit").put("amount", amount.value as String?), null)
        // Submit needs the plan's id, so a failing plan throws before anything is submitted.
        refresher.api.post("/api/execution/submit", JSONObject().put("id", plan.string("id")), null)
    }
}
