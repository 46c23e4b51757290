package app.wallet

/**
 * A list row's tap on a market asset: hands the asset to onSelect (kind 3 for the asset list, kind 4
 * for the spot rows built from JSON; both do the same).
 */
class OrderSelectAction(private val onSelect: (Any?) -> Any?, private val asset: OrderFactory, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = onSelect(asset)
}
