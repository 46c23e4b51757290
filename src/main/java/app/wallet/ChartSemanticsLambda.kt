package app.wallet

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * One-argument lambdas over [items], shared through one class.
 *
 * Kinds 0 and 1 set the accessibility description of the candlestick and the
 * line chart from the number of entries; any other kind returns the entry at
 * the given index.
 */
class ChartSemanticsLambda(
    @JvmField val items: List<*>,
    @JvmField val kindIndex: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kindIndex) {
            0 -> {
                // The description is built when the lambda runs, so it counts the entries in the
                // list at that time, for example 24 entries give "24 candles".
                (p1 as SemanticsPropertyReceiver).contentDescription =
                    "1 hour candlestick chart, ${items.size} candles. Swipe for earlier hours; tap for OHLC."
                Unit
            }
            1 -> {
                (p1 as SemanticsPropertyReceiver).contentDescription = "Price line chart, ${items.size} observations"
                Unit
            }
            else -> items[p1 as Int]
        }
    }
}
