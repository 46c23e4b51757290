package app.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import org.json.JSONObject

/*
 * The token row pieces the lists share: the round token mark, the clickable token row and the
 * signal row.
 */

/** The token's short title: its symbol, else its name. */
fun tokenTitle(token: JSONObject): String = token.string("symbol").ifBlank { token.string("name") }

/** The clickable form of Modifier.clickableWithHaptics as the decompiled callers pass it. */
@Composable
fun clickableWithHaptics(modifier: Modifier, onClick: () -> Unit): Modifier = modifier.clickableWithHaptics(onClick)

/** The token's round mark: the first letter of its title on a circle of iconSize. */
@Composable
fun TokenItemView(key: JSONObject, iconSize: Dp) {
    Box(
        Modifier.size(iconSize).background(MaterialTheme.colorScheme.surfaceVariant, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        // With neither symbol nor name the title is empty, so the circle is drawn with no letter.
        Text(tokenTitle(key).take(1).uppercase(), fontWeight = FontWeight.SemiBold)
    }
}

/** The token's title over its name, in the row's remaining width. */
@Composable
fun RowScope.TokenTitles(token: JSONObject) {
    // weight(1f) makes the titles take the width left over, which pushes the price column to the
    // row's end.
    Column(Modifier.weight(1f)) {
        Text(tokenTitle(token), fontWeight = FontWeight.SemiBold)
        Text(ScreenHelpers.tokenName(token), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
    }
}

/** A token row: mark, title and name, then price and 24-hour change; a tap calls onClick. */
@Composable
fun TokenItemView(token: JSONObject, onClick: () -> Unit) {
    // clickable comes before padding, so the padded area is part of the tap target too.
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The named key argument picks the round-mark overload, not this row overload.
        TokenItemView(key = token, iconSize = 40.dp)
        TokenTitles(token)
        Column(horizontalAlignment = Alignment.End) {
            Text(formatPrice(token.string("price")))
            // change24h wins when both are there; when neither gives a number, the change line is
            // left out.
            val change = token.doubleOrNull("change24h") ?: token.doubleOrNull("priceChangePercent")
            if (change != null) Text(JsonUtils.formatChange(change), color = returnColor(change), style = MaterialTheme.typography.bodySmall)
        }
    }
}

/** A signal row: direction and asset, the price at publication, and where it stands; a tap calls onClick. */
@Composable
fun SignalItemView(signal: JSONObject, onClick: () -> Unit) {
    // As in the token row, clickable before padding makes the whole padded card tappable.
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        // Any direction other than "up", including a missing one, reads as a downside signal. A
        // blank title falls back to the asset field.
        Text((if (signal.string("direction") == "up") "Upside signal" else "Downside signal") + " · " + tokenTitle(signal).ifBlank { signal.string("asset") }, fontWeight = FontWeight.SemiBold)
        Text("At publication " + formatPrice(signal.string("price")), style = MaterialTheme.typography.bodySmall)
        // An empty state draws no line. Underscores become spaces, and only "invalidated" is drawn
        // in the warning colour.
        signal.string("state").takeIf { it.isNotEmpty() }?.let {
            Text(it.replace('_', ' '), color = if (it == "invalidated") Warn else MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
        }
    }
}

/** A trade card's button label: the action on the trade's token. */
class TradeLabelContent(private val trade: JSONObject, private val kind: Int) {
    @Composable
    operator fun invoke() {
        // maxLines = 1 keeps a long symbol from wrapping the button label; kind does not change
        // the text.
        Text("Trade " + trade.string("symbol"), maxLines = 1)
    }
}
