package app.wallet

import org.json.JSONObject

/**
 * JSON accessors and post helpers called by the screens as JsonHelper.x (Java callers as statics).
 */
object JsonHelper {
    /** The token list's rows without tokens: the first page loading, the prediction markets' header, the next page loading. */
    val loadingContent: (Any?, androidx.compose.runtime.Composer, Int) -> Any? get() = TokenItemView.loadingItem
    /**
     * Built once, while the two loading rows read TokenItemView.loadingItem on every access.
     */
    val predictionHeaderContent: (Any?, androidx.compose.runtime.Composer, Int) -> Any? = { _, _, _ -> androidx.compose.material3.Text("Prediction markets") }
    val loadingMoreContent: (Any?, androidx.compose.runtime.Composer, Int) -> Any? get() = TokenItemView.loadingItem

    /** Saves the chart's chosen interval (selected) in prefs, clears the message and bumps the chart's reload counter. */
    fun saveInterval(selected: androidx.compose.runtime.MutableState<Any?>, prefs: android.content.SharedPreferences, message: androidx.compose.runtime.MutableState<Any?>, reloads: a0.g0_2) {
        // selected must hold a String or the cast throws. apply writes to disk in the background.
        prefs.edit().putString("chart_interval", selected.value as String).apply()
        message.value = null
        // A counter rather than a flag gives each save a new value, even when the same interval is
        // picked again.
        reloads.i(reloads.g() + 1)
    }

    @JvmStatic
    fun string(json: JSONObject, key: String, default: String): String = json.string(key, default)

    @JvmStatic
    fun optString(json: JSONObject, key: String, default: String): String = json.string(key, default)

    /**
     * JvmOverloads also gives Java a two-argument form whose default is "".
     */
    @JvmStatic
    @JvmOverloads
    fun getString(json: JSONObject, key: String, default: String = ""): String = json.string(key, default)

    @JvmStatic
    fun stringOrDefault(json: JSONObject, key: String, default: String): String = json.string(key, default)

    @JvmStatic
    fun text(json: JSONObject, key: String, default: String): String = json.string(key, default)

    @JvmStatic
    fun doubleOrNull(json: JSONObject, key: String): Double? = json.doubleOrNull(key)

    /** A candle's price under [key], or null when the candle has none. */
    @JvmStatic
    fun close(candle: JSONObject, key: String): Double? = candle.doubleOrNull(key)

    @JvmStatic
    fun objectList(json: JSONObject, key: String): List<JSONObject> = json.objectList(key)

    @JvmStatic
    fun jsonList(json: JSONObject, key: String): List<JSONObject> = json.objectList(key)

    @JvmStatic
    fun candles(json: JSONObject, key: String): List<JSONObject> = json.objectList(key)

    /** The post as shown with its latest like state; without a reaction the parsed post stands. */
    @JvmStatic
    internal fun withReaction(post: Post, reaction: PostReaction?): Post =
        if (reaction == null) post else post.copy(likes = reaction.likes, liked = reaction.liked)

    /** The entries of the array under [key] (objects stay JSONObject); empty when there is no array. */
    @JvmStatic
    fun getArray(json: JSONObject, key: String): List<Any?> {
        val array = json.optJSONArray(key) ?: return emptyList()
        // opt returns entries as stored, so JSON nulls come back as JSONObject.NULL, not null.
        return (0 until array.length()).map { array.opt(it) }
    }

    /**
     * The trade figures of a chart ({points: [{time, value}]}): open (first price), last, high, low
     * and the change in percent over the chart; points without a price are skipped.
     */
    @JvmStatic
    fun parseTrade(chart: JSONObject): JSONObject {
        val prices = chart.objectList("points").mapNotNull { it.doubleOrNull("value") }
        val out = JSONObject().put("reference", chart.string("reference")).put("fetchedAt", chart.optLong("fetchedAt"))
        // Without any prices only reference and fetchedAt are set, and open, last, high, low and
        // change are absent.
        if (prices.isEmpty()) return out
        val open = prices.first()
        val last = prices.last()
        // E.g. prices 2, 3, 2.5 give open 2, last 2.5, high 3, low 2 and change 25. An open of 0
        // gives change 0 instead of dividing by zero.
        return out.put("open", open).put("last", last).put("high", prices.max()).put("low", prices.min())
            .put("change", if (open == 0.0) 0.0 else (last - open) / open * 100)
    }
}
