/*
 * Draws one of several small layouts from a JSON record, chosen by an integer variant. Variants 0
 * to 4 give bio text, a follow label, a link, a three-number stat row and a Trade/Buy label. Any
 * other value shows a spot deep link next to the symbol. Missing keys fall back to defaults such
 * as empty text, false or zero.
 */
package app.wallet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.json.JSONObject

/** Renders the variant-specific content for one detail list item or button label. */
internal class DetailItemContent(
    private val json: JSONObject,
    private val variant: Int,
) : ComposeContent {
    @Composable
    override fun invoke(scope: Any) {
        when (variant) {
            0 -> Text(getString(json, "bio", ""), style = MaterialTheme.typography.bodyMedium)
            // optBoolean gives false when "following" is absent, so a missing flag shows Follow.
            1 -> Text(if (json.optBoolean("following")) "Following" else "Follow")
            // The elvis fallback hands UrlLink an empty string whenever nonBlankOrNull returns
            // null.
            2 -> UrlLink(nonBlankOrNull(getString(json, "url", "")) ?: "")
            3 -> Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                listOf(
                    "Target" to "target_reached",
                    "Invalidated" to "invalidated",
                    "Expired" to "expired",
                ).forEach { (label, key) ->
                    Column {
                        Text(
                            label,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.labelSmall,
                        )
                        // optInt returns 0 for a missing or non-numeric key, so each column then
                        // shows 0.
                        Text(json.optInt(key).toString(), style = MaterialTheme.typography.headlineSmall)
                    }
                }
            }
            // Only an exact "perps" kind shows Trade; every other value, including a missing kind,
            // shows Buy.
            4 -> Text(if (getString(json, "kind", "") == "perps") "Trade" else "Buy")
            else -> {
                // Copying the record through its JSON text keeps the put of id from changing the
                // caller's object.
                val trade = JSONObject(json.toString()).apply {
                    put("id", getString(json, "address", ""))
                }
                // The copy, with id set to the address, goes to T_2.j together with "spot", and
                // SpotLink gets the result.
                DeepLinkActions.SpotLink(androidx.lifecycle.T_2.j(trade, "spot"), 18)
                Spacer(Modifier.width(4.dp))
                // The symbol is held to one line with an ellipsis, so long names can't stretch the
                // row.
                Text(
                    getString(json, "symbol", ""),
                    fontSize = 10.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
    }
}
