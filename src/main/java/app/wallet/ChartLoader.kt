/*
 * Loads an asset's chart as JSON from one of two backend routes, then records it in a small shared
 * cache under the caller's key. ChartLoader picks the route from a flag on the account object:
 * flagged accounts get polled candle data turned into time/value points over the last day or week,
 * and all others get the market-chart response as returned. fetchChart serves a cached chart
 * within a minute of storing it and otherwise builds a ChartLoader; CommunityLoadJob always forces
 * that fresh load.
 */
package app.wallet

import android.net.Uri
import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray
import org.json.JSONObject

class ChartLoader(
    private val repository: AccountSession,
    val range: String,
    private val chartCache: TokenViewModel,
    private val cacheKey: String
) {
    suspend fun load(): JSONObject {
        val alias = repository.account
        val fastVolume = alias.optBoolean("nadfun")
        val client = chartCache.client

        val result: JSONObject
        if (fastVolume) {
            val asset = repository.assetId
            // "1D" asks for 15-minute candles and every other range asks for 60; for example,
            // range "7D" gives interval=60.
            val path =
                "/api/nadfun/chart?token=${Uri.encode(
                    asset
                )}&interval=${
                    if (range == "1D") "15" else "60"
                }&preview=1"

            val report = client.fetchJson(path, true)
            var candlesResponse = report as JSONObject

            // The chart may still be building; poll a few times while it is refreshing and empty
            var retries = 0
            while (retries < 4 &&
                candlesResponse.optBoolean("refreshing") &&
                JsonHelper.candles(candlesResponse, "candles").isEmpty()
            ) {
                // The server's suggested wait is clamped to 2–8 seconds: retryAfter 30 waits 8000
                // ms, and a missing value waits 2000 ms. With at most 4 retries, a load makes at
                // most five fetches and waits at most 32 s.
                val retryAfter = candlesResponse.optLong("retryAfter", 2L)
                val relativeTime = retryAfter.coerceIn(
                    2L,
                    8L
                ) * 1000
                delay(relativeTime)

                val renewedReport =
                    client.fetchJson(path, true)
                candlesResponse = renewedReport as JSONObject
                retries++
            }

            val relativeDays = if (range == "1D") 1 else 7
            // This runs after polling, so the final reply is the one checked: if its token field
            // differs from the asset id (ignoring case), the load throws before anything is
            // cached.
            if (!JsonHelper.text(candlesResponse, "token", "").equals(repository.assetId, ignoreCase = true)) {
                throw IllegalArgumentException("Chart token identity changed")
            }
            // Keeps candles from the last 86,400 s for "1D" or 604,800 s for any other range,
            // compared against each candle's time in seconds.
            val startTime = System.currentTimeMillis() / 1000 - relativeDays * 86400L
            val points = JSONArray()
            val candles =
                JsonHelper.candles(
                    candlesResponse,
                    "candles"
                ).filter { it.optLong("time") >= startTime }

            for (candle in candles) {
                val price =
                    JsonHelper.close(
                        candle,
                        "close"
                    )
                // A candle without a readable close still yields a point, with an explicit JSON
                // null value, so gaps keep their time.
                val value =
                    if (price == null) {
                        JSONObject.NULL
                    } else {
                        price
                    }
                JSONObject()
                    .put("time", candle.optLong("time"))
                    .put("value", value)
                    .also(
                        points::put
                    )
            }

            val optLong = candlesResponse.optLong("fetchedAt")
            result = JSONObject()
                .put("points", points)
                .put("reference", "nad.fun \u00b7 USD price")
                .put("fetchedAt", optLong)
        } else {
            val kind = repository.kind
            var asset = repository.assetId
            if (kind == "spot" && asset.startsWith("0x")) {
                client.fetchJson("/api/market-asset?address=${Uri.encode(asset)}", false)
            }
            // Prediction assets chart the market named by assetInfo.chartMarket when that is
            // non-blank, and are requested with kind perps.
            if (kind == "prediction") {
                val assetInfo = alias.optJSONObject("assetInfo")
                if (assetInfo != null) {
                    val chartMarket = JsonHelper.text(assetInfo, "chartMarket", "")
                    if (chartMarket.isNotBlank()) {
                        asset = chartMarket
                    }
                }
            }
            val path =
                "/api/market-chart?asset=${Uri.encode(asset)}&kind=${
                    if (kind == "prediction") "perps" else kind
                }&period=$range"
            result = client.fetchJson(path, false) as JSONObject
        }

        val cache = chartCache.cache
        // Removing before storing puts the key last in iteration order when the map keeps
        // insertion order; the eviction below relies on that to drop the oldest entry.
        cache.remove(cacheKey)

        val currentTimeMillis = System.currentTimeMillis()
        val pair = Pair(
            currentTimeMillis,
            result
        )
        cache[cacheKey] = pair

        // Keep only the most recently stored charts
        while (cache.size > 8) {
            cache.remove(cache.keys.first())
        }

        return result
    }
}

/**
 * An asset's chart for a range ("1D", "7D" ...): from the view model's chart cache when stored less
 * than a minute ago, unless force; otherwise loaded (ChartLoader, which stores it in the cache).
 */
suspend fun WalletViewModel.fetchChart(asset: OrderFactory, range: String?, force: Boolean): JSONObject {
    // A null range means "1D". The key joins market, asset id and period, so each range of an
    // asset is cached separately.
    val period = range ?: "1D"
    val key = "chart:" + asset.market + ":" + asset.assetId + ":" + period
    val cached = cache[key]
    // With force false, a chart stored 45 s ago is returned, while one stored 61 s ago, or a
    // missing one, is reloaded.
    if (!force && cached != null && System.currentTimeMillis() - cached.first < 60_000L) return cached.second
    return ChartLoader(asset, period, this, key).load()
}

/**
 * Loads an asset's chart for a range straight from the backend, past the chart cache (the fresh
 * result is stored there); launchpad tokens, whose chart is still being built, always load this
 * way. Run as a block (withContext) or called directly.
 */
class CommunityLoadJob(
    private val viewModel: TokenViewModel,
    private val asset: OrderFactory,
    private val range: String?,
) : suspend (CoroutineScope) -> JSONObject {
    override suspend fun invoke(scope: CoroutineScope): JSONObject = invoke()

    suspend operator fun invoke(): JSONObject = viewModel.fetchChart(asset, range, true)
}
