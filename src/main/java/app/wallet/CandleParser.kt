package app.wallet

import org.json.JSONObject

/** Reads the candles of a chart reply (/api/nadfun/chart). */
object CandleParser {
    /**
     * JvmStatic lets Java callers use CandleParser.candlesOf without INSTANCE.
     */
    @JvmStatic
    fun candlesOf(chart: JSONObject): List<JSONObject> = chart.objectList("candles")
}
