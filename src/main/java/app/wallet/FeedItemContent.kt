/*
 * Turns a feed item's JSON into row contents. Three private builders each return a composable
 * lambda over the item, and the public selector picks one by kind and adapts it to a two-argument
 * form.
 */
package app.wallet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.json.JSONObject
import java.util.Locale

private fun FeedItemContent(item: JSONObject): @Composable () -> Unit = {
    Column(Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The title is "kind" with its first character uppercased under Locale.ROOT, so "trade"
        // shows as "Trade" whatever the device locale.
        TokenStateTitle(
            title = item.string("kind").replaceFirstChar { it.uppercase(Locale.ROOT) },
            state = item.string("state"),
        )
        Text(
            item.string("venue", item.string("feedName")),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        // optLong gives 0 when "created" is missing or not a number, so such items format
        // timestamp 0.
        Text(
            formatTimestamp(item.optLong("created")),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

private fun ItemNameLabel(item: JSONObject): @Composable () -> Unit = {
    Text(item.string("name"), fontSize = 12.sp)
}

private fun ItemBrandIcon(item: JSONObject): @Composable () -> Unit = {
    BrandIcon(
        JSONObject()
            .put("brandIcon", item.string("logo"))
            .put("brandIconDark", item.string("logoDark")),
        24,
    )
}

/**
 * The row contents ListItemContent builds as FeedItemContent(item, kind): 1 the name label, 2 the
 * brand icon, any other kind the feed item; in compiled form (composer, $changed), as the row's
 * composable-lambda slots call them.
 */
fun FeedItemContent(item: JSONObject, kind: Int): (androidx.compose.runtime.Composer, Int) -> Unit {
    // The branch is chosen once, when the selector is called, so changing kind means calling the
    // selector again.
    val content = when (kind) {
        1 -> ItemNameLabel(item)
        2 -> ItemBrandIcon(item)
        else -> FeedItemContent(item)
    }
    // Both the composer and the changed-flags argument are discarded, and the lambda just runs the
    // chosen content.
    return { _, _ -> content() }
}
