/*
 * Sets an accessibility content description whose text is picked by kind; the instance itself
 * serves as the semantics block.
 */
package app.wallet

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

class OrderSemantics(
    private val order: OrderFactory,
    private val kind: Int,
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        val label = when (kind) {
            // Market "perps" with symbol X reads "Buy / Long X"; any other market reads "Buy X".
            0 -> "${if (order.market == "perps") "Buy / Long " else "Buy "}${order.symbol}"
            1 -> "24-hour volume ${MarketData.field(order.metrics, "volume").formatAmount()}"
            else -> "Buy ${order.symbol}"
        }
        semantics.contentDescription = label
    }
}
