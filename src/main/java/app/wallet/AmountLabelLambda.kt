/*
 * Turns a JSON object into a one-argument function. Variant 0 reads the string field named by the
 * argument, with "" as the fallback. Any other variant passes the amount field plus " tokens" to
 * T0.w_2.b.
 */
package app.wallet

import org.json.JSONObject

class AmountLabelLambda(
    private val json: JSONObject,
    private val variant: Int,
) : (Any) -> Any {
    override fun invoke(p1: Any): Any {
        when (variant) {
            0 -> {
                val str = p1 as String
                return JsonUtils2.string(json, str, "")
            }
            else -> {
                val receiver = p1 as T0.k_2
                T0.w_2.b(receiver, JsonUtils2.string(json, "amount", "") + " tokens")
                return Unit
            }
        }
    }
}
