// Stand-in for the market side of the app's own backend (token, perps and price data that server
// gets from its market sources): every value comes from the data file a run or test hands over
// (see BackendServer), and prices then move with the trades made against it.
package backend

import org.json.JSONArray
import org.json.JSONObject

/** One token or perps market: its data-file row, its price history (epoch s, value) and holders. */
class MarketAsset(val row: JSONObject, val perps: Boolean) {
    val id: String = row.optString("id")
    val address: String = row.optString("address", id)
    val history = ArrayList<Pair<Long, Double>>()
    val ticks = ArrayList<JSONObject>()
    val volumes = ArrayList<Pair<Long, Double>>()
    val holders = LinkedHashMap<String, Double>()
    val price: Double get() = history.last().second
    fun matches(key: String) = key.equals(id, true) || key.equals(address, true)
}

class MarketBook(data: JSONObject) {
    val source: String = data.optString("source", "Market data file")
    val nadfun: JSONObject = data.optJSONObject("nadfun") ?: JSONObject()
    val feeds: List<JSONObject> = objects(data.optJSONArray("feeds"))
    val assets = ArrayList<MarketAsset>()
    val epoch = System.currentTimeMillis()
    private var tickId = 0L

    init {
        val step = data.optLong("historyStep", 3600)
        val now = epoch / 1000
        for ((key, perps) in listOf("tokens" to false, "perps" to true)) for (item in objects(data.optJSONArray(key))) {
            val asset = MarketAsset(strip(item), perps)
            val history = item.optJSONArray("history") ?: JSONArray()
            // The last history entry is the price now; earlier ones are one step apart.
            for (i in 0 until history.length()) asset.history.add(now - (history.length() - 1 - i) * step to history.getDouble(i))
            if (item.has("price")) asset.history.add(now to item.getDouble("price"))
            require(asset.history.isNotEmpty()) { "Asset ${asset.id} has neither price nor history" }
            for (h in objects(item.optJSONArray("holders"))) asset.holders[h.optString("address")] = h.optString("balance").toDoubleOrNull() ?: 0.0
            add(asset, asset.history.removeAt(asset.history.size - 1).second)
        }
    }

    /** Lists an asset at its current price. */
    fun add(asset: MarketAsset, price: Double) {
        asset.history.add(System.currentTimeMillis() / 1000 to price)
        tick(asset, price)
        assets.add(asset)
    }

    fun find(key: String): MarketAsset? = assets.firstOrNull { it.matches(key) }

    fun tokens(): List<MarketAsset> = assets.filter { !it.perps }

    /** Records a new price for the asset; returns the previous one. */
    fun move(asset: MarketAsset, price: Double): Double {
        val previous = asset.price
        asset.history.add(System.currentTimeMillis() / 1000 to price)
        tick(asset, price)
        return previous
    }

    /** Records a trade of usd dollars (negative for a sell); returns the price after its impact on the asset's liquidity. */
    fun trade(asset: MarketAsset, usd: Double): Double {
        asset.volumes.add(System.currentTimeMillis() / 1000 to Math.abs(usd))
        val liquidity = asset.row.optDouble("liquidity", 0.0)
        if (liquidity <= 0) return asset.price
        return asset.price * (1 + usd / liquidity).coerceAtLeast(0.01)
    }

    /** True when the asset's price has not moved for ten minutes. */
    fun stale(asset: MarketAsset) = System.currentTimeMillis() / 1000 - asset.ticks.last().optLong("time") > 600

    private fun tick(asset: MarketAsset, price: Double) {
        // Tick times are epoch seconds, as the live chart and the "Updated" row read them.
        asset.ticks.add(JSONObject().put("id", ++tickId).put("time", System.currentTimeMillis() / 1000).put("value", price))
    }

    /** The row served for an asset: the data-file fields plus its live price figures. */
    fun row(asset: MarketAsset): JSONObject {
        val out = JSONObject(asset.row.toString())
        val now = asset.history.last().first
        val dayAgo = asset.history.lastOrNull { it.first <= now - 86400 } ?: asset.history.first()
        out.put("price", asset.price).put("priceChangePercent", if (dayAgo.second == 0.0) 0.0 else (asset.price - dayAgo.second) / dayAgo.second * 100)
        if (asset.row.has("supply")) out.put("marketCap", asset.price * asset.row.optDouble("supply"))
        out.put("holderCount", asset.holders.count { it.value > 0 }).put("updatedAt", asset.ticks.last().optLong("time"))
        // A perps market's row says so twice, as the app reads it: kind "perps" (its trade button, the token page) and the "perps" object (the Markets screen's Perps tab).
        if (asset.perps) out.put("kind", "perps").put("perps", JSONObject(asset.row.optJSONObject("perps")?.toString() ?: "{}").put("markPrice", asset.price))
        return out
    }

    /** Chart points (epoch s, value) within the period, e.g. "1H", "1D", "7D", "1W", "1M", "1Y"; "ALL" or unknown gives all. */
    fun points(asset: MarketAsset, period: String): JSONArray {
        val n = period.dropLast(1).toLongOrNull() ?: 1
        val span = when (period.lastOrNull()?.uppercaseChar()) { 'H' -> 3600L; 'D' -> 86400L; 'W' -> 604800L; 'M' -> 2592000L; 'Y' -> 31536000L; else -> null }
        val from = if (span == null) Long.MIN_VALUE else asset.history.last().first - n * span
        val out = JSONArray()
        for ((time, value) in asset.history.filter { it.first >= from }.ifEmpty { listOf(asset.history.last()) }) out.put(JSONObject().put("time", time).put("value", value))
        return out
    }

    /** OHLC candles of the history, bucketed by interval minutes. */
    fun candles(asset: MarketAsset, interval: Int): JSONArray {
        val size = interval.coerceAtLeast(1) * 60L
        val out = JSONArray()
        var previous = asset.history.first().second
        for ((bucket, points) in asset.history.groupBy { it.first / size * size }) {
            val values = points.map { it.second }
            out.put(JSONObject().put("time", bucket).put("open", previous).put("high", maxOf(previous, values.max()))
                .put("low", minOf(previous, values.min())).put("close", values.last())
                .put("volume", asset.volumes.filter { it.first / size * size == bucket }.sumOf { it.second }))
            previous = values.last()
        }
        return out
    }

    companion object {
        fun objects(array: JSONArray?): List<JSONObject> = (0 until (array?.length() ?: 0)).mapNotNull { array!!.optJSONObject(it) }

        private fun strip(item: JSONObject): JSONObject {
            val row = JSONObject(item.toString())
            row.remove("history"); row.remove("holders"); row.remove("price")
            return row
        }
    }
}
