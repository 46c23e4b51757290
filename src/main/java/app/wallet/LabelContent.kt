package app.wallet

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import org.json.JSONObject

class LabelContent(
    private val item: JSONObject,
    private val variant: Int,
) {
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
