package app.wallet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import org.json.JSONArray
import org.json.JSONObject

/*
 * The pieces of a profile's tier list and tier editor (TierItemContent): the member rows and the
 * editor's field updates and captions.
 */

/** The person a member row is about: its owner among people, else the author it carries (feedAuthor). */
fun personFrom(item: JSONObject, people: List<JSONObject>): Person = feedAuthor(item, people)

/** A member row tapped (caseId tells the lists apart): the row goes to onAction. */
class PersonClick(private val onAction: (JSONObject) -> Unit, private val item: JSONObject, private val caseId: Int) : () -> Unit {
    // caseId is not read; every tap hands the same item to onAction.
    override fun invoke() = onAction(item)
}

/** A member row: the person's name and handle; a tap calls onClick. */
@Composable
fun PersonRow(item: JSONObject, person: Person, onClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 10.dp)) {
        // A blank name falls back to the person's id.
        Text(person.name.ifBlank { person.id }, fontWeight = FontWeight.SemiBold)
        if (person.handle.isNotBlank()) Text("@" + person.handle, style = MaterialTheme.typography.bodySmall)
    }
}

/**
 * An edit of tier index's field (0 label, 1 minimum, 2 discount in whole percent, kept in basis
 * points): the tier list gets a new copy of that tier.
 */
class TierFieldUpdate(private val index: Int, private val tiers: MutableState<List<JSONObject>>, private val field: Int) : (String) -> Unit {
    override fun invoke(value: String) {
        // The tier is copied through its JSON text, so the JSONObject already in the list is never
        // modified.
        val tier = JSONObject(tiers.value[index].toString())
        // Any field other than 0 or 1 is the discount. "15" becomes 1500 basis points; blank or
        // non-numeric text becomes 0.
        when (field) {
            0 -> tier.put("label", value)
            // The minimum is kept as the raw text entered.
            1 -> tier.put("minimum", value)
            else -> tier.put("discountBps", (value.trim().toIntOrNull() ?: 0) * 100)
        }
        // A new list is built because setting the same list again, even after changing it, would
        // not notify readers.
        tiers.value = tiers.value.toMutableList().also { it[index] = tier }
    }
}

/** A feed ticked or unticked for tier index: the tier's "feeds" gains or loses the feed's id. */
class TierFeedToggle(
    private val index: Int,
    private val selected: Set<String>,
    private val feed: JSONObject,
    private val tiers: MutableState<List<JSONObject>>,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        val id = feed.string("id")
        // selected is the set captured when this toggle was made. Adding an id already there or
        // removing one that is absent changes nothing.
        val feeds = if (checked) selected + id else selected - id
        // The tier's "feeds" array is replaced as a whole, in the set's order.
        val tier = JSONObject(tiers.value[index].toString()).put("feeds", JSONArray(feeds.toList()))
        tiers.value = tiers.value.toMutableList().also { it[index] = tier }
    }
}

/** The tier editor's field captions. */
val TierLabelCaption: @Composable () -> Unit = { Text("Label") }
val TierMinimumCaption: @Composable () -> Unit = { Text("Minimum") }
val TierDiscountCaption: @Composable () -> Unit = { Text("Discount %") }
