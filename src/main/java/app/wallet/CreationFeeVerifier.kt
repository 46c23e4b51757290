/*
 * Saves a launch draft, asks for an execution plan to create it on nadfun, and returns that plan
 * only if its summary amount equals the fee the user was shown.
 */
package app.wallet

import java.math.BigDecimal
import org.json.JSONObject

class CreationFeeVerifier(
    val draftId: String,
    val expectedFee: String,
    val repository: TokenViewModel,
    val draft: JSONObject,
) : suspend () -> JSONObject {
    override suspend operator fun invoke(): JSONObject {
        val client = repository.client
        val savedDraft = client.post("/api/nadfun/draft", draft, draftId)
        // The plan refers to the saved draft by the id the server returned, not by draftId.
        val plan = client.post(
            "/api/execution/plan",
            JSONObject()
                .put("venue", "nadfun")
                .put("kind", "create")
                .put("draft", savedDraft.optStringOr("id", "")),
            idempotencyKey = null,
        )
        val actualFee = plan.getJSONObject("summary").optStringOr("amount", "")
        // compareTo ignores scale, so "0.5" and "0.50" match. A missing amount falls back to an
        // empty string, which makes BigDecimal throw NumberFormatException before the check runs.
        require(BigDecimal(actualFee).compareTo(BigDecimal(expectedFee)) == 0) {
            "Creation fee changed. Reopen the launch form."
        }
        return plan
    }
}
