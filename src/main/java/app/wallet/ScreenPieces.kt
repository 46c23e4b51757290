package app.wallet

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import org.json.JSONObject

/*
 * Small screen pieces that the restartable content lambdas call again (ActionBarContent,
 * ButtonRowContent, ContentBlockLambda, DrawAction, FlagApplier, ItemListLambda, ListSectionContent,
 * ItemListComposable): the source-level composables are here. The compiled forms the Java lambdas
 * call (the arguments, then the composer and the $changed/$default masks) sit on JsonUtils,
 * JsonUtils2, ColorTokens, Shared and in ScreenComposables.kt, and they forward to these.
 */

/** An item's bar: back, the item's title, then next, close and last; next and close get the item. */
@Composable
fun ActionBar(item: JSONObject, onBack: () -> Unit, onNext: (Any?) -> Any?, onClose: (Any?) -> Any?, onLast: () -> Unit) {
    // Weight 1 on the title gives it the space left over, so the four buttons keep their width,
    // and maxLines = 1 keeps the bar one line high.
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        TextButton(onClick = onBack) { Text("Back") }
        Text(item.string("title", item.string("name")), Modifier.weight(1f), fontWeight = FontWeight.SemiBold, maxLines = 1)
        // Next and Close pass this item so the caller knows which item was acted on; their return
        // values are ignored.
        TextButton(onClick = { onNext(item) }) { Text("Next") }
        TextButton(onClick = { onClose(item) }) { Text("Close") }
        TextButton(onClick = onLast) { Text("Last") }
    }
}

/** Two buttons side by side: the secondary one, then the primary one, which can be disabled. */
@Composable
fun ButtonRow(primary: String, secondary: String, onPrimary: () -> Unit, onSecondary: () -> Unit, primaryEnabled: Boolean) {
    // spacedBy with Alignment.End packs both buttons against the end edge with 8 dp between them.
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End)) {
        TextButton(onClick = onSecondary) { Text(secondary) }
        Button(onClick = onPrimary, enabled = primaryEnabled) { Text(primary) }
    }
}

/** The asset's block: its mark, title and name on a card with rounded corners of cornerRadius dp. */
@Composable
fun ContentBlock(asset: OrderFactory, cornerRadius: Float) {
    Row(
        Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(cornerRadius.dp)).padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TokenItemView(key = asset.json, iconSize = 40.dp)
        Column {
            Text(tokenTitle(asset.json), fontWeight = FontWeight.SemiBold)
            Text(asset.name, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
        }
    }
}

/**
 * A chart's points ({"points": [{time, value}, ...]}) as a line height dp tall across the width. The
 * spark form takes the colour of the change from the first point to the last, the line form the
 * theme's primary colour; fewer than two points draw nothing.
 */
@Composable
fun ChartLine(chart: JSONObject, height: Float, spark: Boolean) {
    // Points without a numeric "value" are dropped before counting, so two points with one missing
    // value draw nothing.
    val values = JsonUtils2.chartPoints(chart).mapNotNull { it.doubleOrNull("value") }
    // The step below divides by size - 1, so a single point would divide by zero.
    if (values.size < 2) return
    val color = if (spark) returnColor(values.last() - values.first()) else MaterialTheme.colorScheme.primary
    Canvas(Modifier.fillMaxWidth().height(height.dp)) {
        val min = values.min()
        // A flat series has range 0. Using 1.0 instead avoids NaN and draws the line along the
        // bottom edge.
        val range = (values.max() - min).takeIf { it > 0.0 } ?: 1.0
        val step = size.width / (values.size - 1)
        // With values 10, 20, 15 on a 200 × 100 canvas, step is 100, min is 10 and range is 10.
        // The points land at (0,100), (100,0) and (200,50); higher values sit nearer the top.
        fun at(index: Int) = Offset(index * step, (size.height * (1 - (values[index] - min) / range)).toFloat())
        for (i in 1 until values.size) drawLine(color, at(i - 1), at(i), strokeWidth = 2.dp.toPx())
    }
}

/** A flag: its tag, then the label as a button that applies it; nothing shows when not visible. */
@Composable
fun FlagChip(tag: String, label: String, onApply: () -> Unit, enabled: Boolean, visible: Boolean) {
    // Returning before any layout means a hidden chip takes no space.
    if (!visible) return
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        // A blank tag is left out so no empty text sits before the button.
        if (tag.isNotBlank()) Text(tag, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
        TextButton(onClick = onApply, enabled = enabled) { Text(label) }
    }
}

/** What a list row shows for an item: a JSON item's title (symbol, else name), anything else as text. */
fun itemLabel(item: Any?): String = if (item is JSONObject) tokenTitle(item) else item.toString()

/** One row per item; a tap hands the item to onItem while enabled. */
@Composable
fun ItemList(items: List<*>, onItem: (Any?) -> Any?, enabled: Boolean) {
    Column(Modifier.fillMaxWidth()) {
        for (item in items) {
            // clickable comes before padding, so the padded area is part of the tap target. When
            // disabled, rows still show but ignore taps.
            Text(itemLabel(item), Modifier.fillMaxWidth().clickable(enabled = enabled) { onItem(item) }.padding(vertical = 10.dp))
        }
    }
}

/** A titled section of token rows; a tap on a row hands its token to onClick. */
@Composable
fun ListSection(items: List<*>, title: String, onClick: (Any?) -> Any?, modifier: Modifier, colors: ColorScheme) {
    Column(modifier.fillMaxWidth()) {
        Text(title, color = colors.onSurfaceVariant, style = MaterialTheme.typography.labelLarge)
        for (item in items) {
            // Items that are not JSONObjects are skipped. The title still shows when no row does.
            if (item is JSONObject) TokenItemView(item) { onClick(item) }
        }
    }
}

/**
 * A league entry ({feed, name, owner, author, rank, performance}): its rank when ranked, the
 * algorithm's name and its author, and the return; a tap on the row hands the entry to onOpen, on
 * the author to onAuthor.
 */
@Composable
fun LeagueEntryRow(entry: JSONObject, ranked: Boolean, onOpen: (Any?) -> Any?, onAuthor: (Any?) -> Any?) {
    Row(
        Modifier.fillMaxWidth().clickable { onOpen(entry) }.padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A missing rank reads as 0 through optInt.
        if (ranked) Text("#" + entry.optInt("rank"), fontWeight = FontWeight.SemiBold)
        Column(Modifier.weight(1f)) {
            Text(entry.string("name"), fontWeight = FontWeight.SemiBold)
            // With no "author" object there is no author line. A tap on the author line hands over
            // the whole entry, not the author object.
            entry.optJSONObject("author")?.let { author ->
                Text(author.string("name", author.string("handle")), Modifier.clickable { onAuthor(entry) }, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            }
        }
        // roi is null when "performance" or its "roi" is missing, and then the text takes the
        // muted colour.
        val roi = entry.optJSONObject("performance")?.doubleOrNull("roi")
        Text(formatPercent(roi), color = if (roi == null) MaterialTheme.colorScheme.onSurfaceVariant else returnColor(roi))
    }
}

/** Shared list pieces under the name ItemListLambda calls. */
object Shared {
    /** Compiled form as ItemListLambda calls it: (items, onItem, enabled, composer, $changed, $default). */
    @JvmStatic
    fun ItemList(items: List<*>, onItem: (Any?) -> Any?, enabled: Boolean, composer: androidx.compose.runtime.Composer, changed: Int, default: Int) =
        app.wallet.ItemList(items, onItem, enabled)
}
