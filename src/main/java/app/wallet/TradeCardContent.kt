/*
 * Composable card body chosen by kind: kind 0 shows a token item, kind 1 a trade summary with a
 * fixed status line and an action button, and any other kind a signal item. The same onAction
 * callback reaches each view and the button.
 */
package app.wallet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import org.json.JSONObject

class TradeCardContent(private val trade: JSONObject, private val onAction: () -> Unit, private val kind: Int) {
    @Composable operator fun invoke() {
        when (kind) {
            0 -> TokenItemView(trade, onAction)
            // 16 dp padding and 12 dp gaps separate the status line, the trade row and the note.
            1 -> Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text("Verified fill · Finalized", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelMedium)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Weight 1 lets the text column take the leftover width, which keeps the
                    // button at the row's end.
                    Column(Modifier.weight(1f)) {
                        // The label falls back to a verb derived from the trade side.
                        Text("${trade.string("label", if (trade.string("side", "") == "buy") "Bought" else "Sold")} ${trade.string("quantity", "")} ${trade.string("symbol", "")}", fontWeight = FontWeight.Bold)
                        // A missing created field reads as 0 through optLong before formatting.
                        Text("${trade.string("venue", "")} · ${formatTimestamp(trade.optLong("created"))}", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                    }
                    // The button label comes from TradeLabelContent, built with the same trade.
                    Button(onClick = onAction, colors = ButtonDefaults.buttonColors(containerColor = AccentColor)) { TradeLabelContent(trade, 4)() }
                }
                Text("Choose your own amount. This does not copy a trade automatically.", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
            }
            else -> SignalItemView(trade, onAction)
        }
    }
}
