/*
 * Builds a description text, with the label chosen by tick and the observation count capped at
 * JsonUtils.pointCount(maxUpdates), and passes it with the receiver to T0.w_2.b.
 */
package app.wallet

internal class PriceChartSemantics(
    private val maxUpdates: Int,
    private val points: List<PriceTick>,
    private val tick: Boolean,
) : Function1<T0.k_2, Unit> {
    override operator fun invoke(receiver: T0.k_2) {
        val label = if (this.tick) "Price ticks" else "Live price line"
        T0.w_2.b(receiver, label + ", " + Math.min(this.points.size, JsonUtils.pointCount(this.maxUpdates)) + " actual observations, last " + JsonUtils.pointCount(this.maxUpdates) + " updates")
    }
}
