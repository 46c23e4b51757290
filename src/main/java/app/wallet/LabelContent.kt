package app.wallet

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import org.json.JSONObject

class LabelContent(
    private val item: JSONObject,
    private val variant: Int,
) : (Any?, androidx.compose.runtime.Composer, Int) -> Unit {
    /** A fixed label (a chip's or a button's text), as the compiled callers pass it. */
    constructor(label: String, variant: Int) : this(JSONObject().put("name", label).put("asset", label), variant)

    /** The label as a button's compiled content (scope, composer, $changed). */
    override fun invoke(scope: Any?, composer: androidx.compose.runtime.Composer, changed: Int) = Content()

    @Composable
    fun Content() {
        // Variant 0 shows the name; any other value shows the token symbol, falling back to asset.
        val text = if (variant == 0) {
            item.stringOr("name", "")
        } else {
            item.optJSONObject("token")?.stringOr("symbol", item.stringOr("asset", ""))
                ?: item.stringOr("asset", "")
        }
        Text(text)
    }
}
