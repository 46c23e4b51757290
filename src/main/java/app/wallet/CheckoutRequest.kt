/*
 * Requests a checkout invoice for a subscription feed and returns it only if it matches the local
 * terms. The feed id is sent, then the invoice's feed, raw amount, currency, period and, when the
 * terms carry one, version are compared; any mismatch throws IllegalArgumentException.
 */
package app.wallet

import org.json.JSONObject
import java.math.BigDecimal

class CheckoutRequest(
    private val repository: WalletViewModel,
    private val subscriptionTerms: JSONObject
) {
    suspend fun checkout(): JSONObject {
        val invoice = repository.apiClient.request(
            path = "/api/payments/checkout",
            body = JSONObject().put("feed", subscriptionTerms.stringOr("id", "")),
            null,
        ) as JSONObject
        // Prefers the integer "priceRaw"; otherwise "price" is scaled by 10^6, so "2.5" becomes
        // 2500000, and toBigIntegerExact throws if more than six decimals remain.
        val termAmount = subscriptionTerms.stringOr("priceRaw", "").toBigIntegerOrNull()
            ?: BigDecimal(subscriptionTerms.stringOr("price", "")).movePointRight(6).toBigIntegerExact()

        require(termAmount.signum() > 0) { "Subscription terms changed. Reopen the algorithm." }
        require(
            invoice.stringOr("feed", "") == subscriptionTerms.stringOr("id", "") &&
                invoice.stringOr("amountRaw", "").toBigIntegerOrNull() == termAmount &&
                invoice.stringOr("currency", "") == "USDC" &&
                invoice.optInt("periodDays") == subscriptionTerms.optInt("periodDays", 30)
        ) {
            "Subscription terms changed. Reopen the algorithm."
        }
        if (subscriptionTerms.has("version")) {
            require(invoice.stringOr("version", "") == subscriptionTerms.stringOr("version", "")) {
                "Algorithm changed. Reopen it before subscribing."
            }
        }
        return invoice
    }
}
