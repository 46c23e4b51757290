package app.wallet

import a0.b0_2
import a0.h0_2
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.priceUpdateLoop(
    repository: WalletViewModel,
    request: OrderFactory,
    cursor: h0_2,
    prices: b0_2<List<Any?>>,
    epoch: b0_2<String>,
    source: b0_2<String>,
    stale: b0_2<Boolean>,
) {
    while (isActive) {
        try {
            val body = repository.fetchPriceUpdates(request, cursor.g())
            // ticks reads the previous epoch here, so this must run before line 24 overwrites it
            // with the new one.
            prices.value = ticks(prices.value, body, epoch.value)
            epoch.value = body.str("epoch", "")
            cursor.i(body.optLong("cursor"))
            source.value = body.str("source", "Price updates")
            stale.value = body.optBoolean("stale")
        } catch (e: CancellationException) {
            // Rethrow cancellation so the loop ends when the scope is cancelled instead of being
            // treated as a failed poll.
            throw e
        } catch (e: Exception) {
            // Keep polling; mark the feed stale until a poll succeeds.
            stale.value = true
        }
        // Wait one second between polls, after failures as well as successes.
        delay(1_000)
    }
}

/**
 * The live chart's ticks after one price-updates reply: the reply's ticks ({id, time, value}) join
 * the ones kept, unless the feed's epoch changed (the feed restarted), when they replace them. Ticks
 * already kept (same id) are not added twice; at most 600 are kept.
 */
fun ticks(previous: List<Any?>, body: org.json.JSONObject, epoch: String): List<Any?> {
    val kept = if (body.string("epoch") == epoch) previous.filterIsInstance<PriceTick>() else emptyList()
    val seen = kept.mapTo(HashSet()) { it.id }
    val fresh = body.objectList("ticks")
        .map { PriceTick(it.optLong("id"), it.optLong("time"), it.optDouble("value")) }
        .filter { !it.value.isNaN() && seen.add(it.id) }
    return (kept + fresh).takeLast(600)
}
