package app.wallet

/** Chart helpers the candle chart (ReturnsChartDrawer) draws with. */
object WalletUi {
    /**
     * The y of price on a chart of the scope's height with pad pixels kept free above and below:
     * min at the bottom, min + span at the top (y grows downward).
     */
    @JvmStatic
    fun priceToY(scope: q0.d_2, pad: Float, min: Double, span: Double, price: Double): Float {
        // The height comes from the low 32 bits of that packed value, taken as float bits.
        val height = java.lang.Float.intBitsToFloat((scope.e.d() and 0xFFFFFFFFL).toInt())
        // The floor of 1 keeps the plot height positive when the two pads are as tall as the chart
        // or taller.
        val plot = (height - 2 * pad).coerceAtLeast(1f)
        // Example: height 200, pad 10, min 100, span 50, price 125 → plot 180, y = 10 + 0.5 × 180
        // = 100.
        return pad + ((1.0 - (price - min) / span) * plot).toFloat()
    }
}
