/*
 * Renders one signal as a card from four JSON objects: a direction and state header, the current
 * price with its change, three reference prices, a source and time line, a disclaimer and action
 * buttons. Values are read from the objects and passed through formatting helpers on each
 * composition, and nothing is stored. The evidence button calls onOpen, and the share button
 * appears only when a share callback is given.
 */
package app.wallet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.json.JSONObject

@Composable
fun SignalCard(
    event: JSONObject,
    signal: JSONObject,
    detail: JSONObject,
    price: JSONObject,
    onOpen: () -> Unit,
    onShare: (() -> Unit)?,
) {
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(14.dp)) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            // Only a direction of exactly "up" reads as upside, and any other value reads as
            // downside.
            Text(
                (if (signal.string("direction") == "up") "Upside signal" else "Downside signal"),
                style = MaterialTheme.typography.labelMedium,
            )
            // Underscores become spaces, so pending_review shows as pending review, and only the
            // invalidated state is tinted Warn.
            Text(
                detail.string("state").replace('_', ' '),
                color = if (detail.string("state") == "invalidated") Warn else MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall,
            )
        }
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(formatPrice(price.string("price")), style = MaterialTheme.typography.headlineSmall)
            Text(
                formatChange(detail),
                color = if ((detail.doubleOrNull("priceChangePercent") ?: 0.0) >= 0.0) Mint else Warn,
            )
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            for ((label, value) in listOf(
                "At publication" to event.string("price"),
                "Target" to signal.string("target"),
                "Invalidation" to signal.string("invalidation"),
            )) {
                // Each column takes weight 1, so the three values split the row width equally
                // after the 10 dp gaps.
                Column(Modifier.weight(1f)) {
                    Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
                    Text(formatPrice(value), maxLines = 2, style = MaterialTheme.typography.bodySmall)
                }
            }
        }
        // optLong gives 0 and optBoolean gives false for missing keys, so a card without a stale
        // flag never shows the stale note.
        Text(
            "${event.string("source")} · ${formatTime(event.optLong("observedAt"))}" + (if (detail.optBoolean("stale")) " · Price stale" else ""),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
        Text(
            "Observed prices · not realized profit",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall,
        )
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Button(onClick = onOpen) { Text("Evidence", maxLines = 1) }
            if (onShare != null) {
                Button(onClick = onShare) { Text("Share", maxLines = 1) }
            }
        }
    }
}
