/*
 * Emits list items from lists of JSON objects, one item per object, identified by position since
 * no keys are given. personItems pairs each object with a person built by personFrom from the item
 * and the boot document's people list, and shows it as a PersonRow with a remembered click
 * handler. tierItems lays out an edit form per tier, with label, minimum and discount fields and
 * one checkbox per feed; each control's callback gets the tier index and the shared MutableState
 * list rather than the tier object.
 */
package app.wallet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Checkbox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.json.JSONObject

internal fun LazyListScope.personItems(
    tiers: List<JSONObject>,
    onAction: (JSONObject) -> Unit,
    stateHolder: State<AppState>,
    caseId: Int,
) {
    items(tiers.size) { index ->
        val item = tiers[index]
        // Read inside the item so a change to the boot document recomposes the rows; no boot document or
        // missing list falls back to an empty list.
        val people = stateHolder.value.boot?.list("people")
        val person = personFrom(item, people ?: emptyList())
        // caseId is not a key here, so a changed caseId alone keeps the earlier handler.
        val onClick = remember(onAction, item) { PersonClick(onAction, item, caseId) }
        PersonRow(item, person, onClick)
    }
}

internal fun LazyListScope.tierItems(
    tiers: List<JSONObject>,
    stateHolder: MutableState<List<JSONObject>>,
    feeds: List<JSONObject>,
) {
    items(tiers.size) { index ->
        val tier = tiers[index]
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // Headings count from one, so index 0 shows Tier 1.
            Text("Tier ${index + 1}", style = MaterialTheme.typography.titleMedium)
            // Keyed on state and index only, so typing doesn't recreate the callback; the codes 0,
            // 1 and 2 tell the three fields apart.
            OutlinedTextField(
                value = tier.string("label", ""),
                onValueChange = remember(stateHolder, index) { TierFieldUpdate(index, stateHolder, 0) },
                modifier = Modifier.fillMaxWidth(),
                label = TierLabelCaption,
                singleLine = true,
            )
            // Below, discountBps is shown divided by 100 in whole numbers, so 1250 appears as 12
            // and a missing key as 0.
            OutlinedTextField(
                value = tier.string("minimum", ""),
                onValueChange = remember(stateHolder, index) { TierFieldUpdate(index, stateHolder, 1) },
                modifier = Modifier.fillMaxWidth(),
                label = TierMinimumCaption,
                singleLine = true,
            )
            // discount is stored in basis points and edited as whole percent
            OutlinedTextField(
                value = (tier.optInt("discountBps") / 100).toString(),
                onValueChange = remember(stateHolder, index) { TierFieldUpdate(index, stateHolder, 2) },
                modifier = Modifier.fillMaxWidth(),
                label = TierDiscountCaption,
                singleLine = true,
            )
            for (feed in feeds) {
                // ids of the feeds this tier already includes
                val array = tier.optJSONArray("feeds")
                // A tier without a feeds array gets an empty set, leaving every box unchecked.
                val selected: Set<String> = if (array != null) {
                    (0 until array.length()).map { array.getString(it) }.toSet()
                } else {
                    emptySet()
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(
                        checked = selected.contains(feed.string("id", "")),
                        onCheckedChange = remember(stateHolder, index, selected, feed) {
                            TierFeedToggle(index, selected, feed, stateHolder)
                        },
                    )
                    Text("Include " + feed.string("name", ""), style = MaterialTheme.typography.bodySmall)
                }
            }
            HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
        }
    }
}
