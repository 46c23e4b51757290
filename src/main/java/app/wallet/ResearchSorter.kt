/*
 * Orders research JSON objects, scored items, history points or statistic map entries, choosing
 * the ordering from the kind given at construction. An argument of any other type fails its cast
 * and throws.
 */
package app.wallet

import java.math.BigInteger
import org.json.JSONObject

class ResearchSorter(val kind: Int) : Comparator<Any?> {
    /**
     * Passing p2 before p1 gives descending order. For example, kind 1 with members 5 in p1 and 12
     * in p2 returns compareValues(12, 5) > 0, so p1 sorts after p2.
     */
    override fun compare(p1: Any?, p2: Any?): Int =
        when (kind) {
            0 -> compareValues(
                (p2 as JSONObject).optJSONObject("research") != null,
                (p1 as JSONObject).optJSONObject("research") != null
            )
            1 -> compareValues((p2 as JSONObject).optInt("members"), (p1 as JSONObject).optInt("members"))
            2 -> compareValues((p2 as JSONObject).optInt("posts24h"), (p1 as JSONObject).optInt("posts24h"))
            // A missing research object or a blank wallet counts as false, so entries with a
            // wallet come first.
            3 -> {
                val research = (p2 as JSONObject).optJSONObject("research")
                val wallet = if (research != null) JsonValues.string(research, "wallet", "") else null
                val hasWallet = !(wallet == null || wallet.isBlank())
                val otherResearch = (p1 as JSONObject).optJSONObject("research")
                val otherWallet = if (otherResearch != null) JsonValues.string(otherResearch, "wallet", "") else null
                compareValues(hasWallet, !(otherWallet == null || otherWallet.isBlank()))
            }
            4 -> compareValues((p1 as ScoredItem).value, (p2 as ScoredItem).value)
            5 -> compareValues((p1 as HistoryPoint).timestamp, (p2 as HistoryPoint).timestamp)
            6 -> {
                val raw = JsonValues.string(p2 as JSONObject, "outputRaw", "")
                // Empty or non-numeric outputRaw parses to null and ranks as zero.
                val output = raw.toBigIntegerOrNull() ?: BigInteger.ZERO
                val otherRaw = JsonValues.string(p1 as JSONObject, "outputRaw", "")
                compareValues(output, otherRaw.toBigIntegerOrNull() ?: BigInteger.ZERO)
            }
            else -> compareValues(
                ((p2 as Map.Entry<*, *>).value as StatEntry).count,
                ((p1 as Map.Entry<*, *>).value as StatEntry).count
            )
        }
}
