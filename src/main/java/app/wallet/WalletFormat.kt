package app.wallet

/** Number formats under the name the candle chart's axis labels use. */
object WalletFormat {
    /** A price in dollars, as [formatPrice] writes it. */
    @JvmStatic
    fun formatUsd(value: Double): String = formatPrice(value.toString())
}
