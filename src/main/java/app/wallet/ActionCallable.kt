package app.wallet

/**
 * The trade button of a spot row built from JSON: hands the row's JSON to onSelect (the row's tap
 * hands the asset itself, see OrderSelectAction).
 */
class ActionCallable(private val onSelect: (Any?) -> Any?, private val asset: OrderFactory, private val json: org.json.JSONObject) : () -> Any? {
    /**
     * onSelect's return value is passed back as this callback's result.
     */
    override fun invoke(): Any? = onSelect(json)
}
