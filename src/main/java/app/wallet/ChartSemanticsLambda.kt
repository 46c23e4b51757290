package app.wallet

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
                T0.w_2.b(
                    p1 as T0.k_2,
                    "1 hour candlestick chart, ${items.size} candles. Swipe for earlier hours; tap for OHLC."
                )
                Unit
            }
            1 -> {
                T0.w_2.b(p1 as T0.k_2, "Price line chart, ${items.size} observations")
                Unit
            }
            else -> items[p1 as Int]
        }
    }
}
