/*
 * Renders one row of a lazy list, either a feed or a trade activity, taken from a list of JSON
 * objects by index. The two public constructors fix the kind and pair it with a matching holder
 * type, so invoke can cast the holder back. Feed rows read the busy flag and the boot people list
 * from the AppState. Activity rows launch share or withdraw in the given coroutine scope. Every
 * click passes the row's JSON and the shared working, status and error states to TokenViewModel.
 */
package app.wallet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class FeedListItem private constructor(
    val kind: Int,
    val items: List<Any?>,
    val working: MutableState<Boolean>,
    val onOpen: (JSONObject) -> Unit,
    val actions: TokenViewModel,
    val status: MutableState<String?>,
    val error: MutableState<String?>,
    // Holds the app state for feed rows and the coroutine scope for activity rows.
    val stateHolder: Any,
) {
    /**
     * These are the values of kind; only the two secondary constructors set it, each paired with
     * its own holder type.
     */
    companion object {
        const val FEEDS = 0
        const val ACTIVITIES = 1
    }

    /**
     * Feed rows: the AppState holder supplies the busy flag and the people list used to find each
     * feed's author.
     */
    constructor(
        feeds: ArrayList<Any?>,
        working: MutableState<Boolean>,
        onOpen: (JSONObject) -> Unit,
        actions: TokenViewModel,
        status: MutableState<String?>,
        error: MutableState<String?>,
        state: MutableState<AppState>,
    ) : this(FEEDS, feeds, working, onOpen, actions, status, error, state)

    /**
     * Activity rows: the scope runs share and withdraw as launched coroutines, so the click
     * handler returns at once.
     */
    constructor(
        activities: List<Any?>,
        scope: CoroutineScope,
        actions: TokenViewModel,
        onOpen: (JSONObject) -> Unit,
        working: MutableState<Boolean>,
        status: MutableState<String?>,
        error: MutableState<String?>,
    ) : this(ACTIVITIES, activities, working, onOpen, actions, status, error, scope)

    /**
     * Draws the row at index; items[index] must be a JSONObject, or the cast throws
     * ClassCastException.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        if (kind == FEEDS) {
            // The cast holds because only the constructor that takes a MutableState<AppState> sets
            // FEEDS.
            @Suppress("UNCHECKED_CAST")
            val uiState = stateHolder as MutableState<AppState>
            val feed = items[index] as JSONObject
            val id = feed.string("id")
            // A feed opens when access is true or its price is 0.0 or missing. For example, price
            // 2.5 without access gives Renew, and price 0 gives Open.
            val isFeedOpen = feed.optBoolean("access") || (feed.double("price") ?: 0.0) == 0.0
            Row(
                Modifier.fillMaxWidth()
                    .heightIn(min = 72.dp)
                    .clickable(enabled = !uiState.value.busy) {
                        // The row click is disabled while the app state is busy; otherwise it
                        // opens or renews, depending on isFeedOpen.
                        if (isFeedOpen) {
                            onOpen(feed)
                        } else {
                            actions.renewFeed(id, feed, working, status, error)
                        }
                    }
                    .padding(vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // People come from the boot document; before boot loads, feedAuthor gets an empty
                // list.
                val people = uiState.value.boot?.list("people")
                val author = feedAuthor(feed, people ?: emptyList())
                Avatar(author.imageUrl, author.name, 32, authorInitials(author))
                Spacer(Modifier.width(12.dp))
                Column(Modifier.weight(1f)) {
                    Text(
                        feed.string("name"),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.titleMedium,
                    )
                    // Only a positive price shows the raw price string with USDC; zero or missing
                    // shows Free.
                    Text(
                        if ((feed.double("price") ?: 0.0) > 0) {
                            "${feed.string("price")} USDC"
                        } else {
                            "Free"
                        },
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                // The hint text names what a click on the row will do.
                Text(
                    if (isFeedOpen) "Open" else "Renew",
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = 12.sp,
                )
                // Removal is gated by the same busy flag as the row click, not by working.
                IconButton(onClick = { actions.removeFeed(id, status) }, enabled = !uiState.value.busy) {
                    Icon(Icons.Default.Close, contentDescription = null)
                }
            }
        } else {
            val coroutineScope = stateHolder as CoroutineScope
            val activity = items[index] as JSONObject
            Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                // Any side other than buy, including a missing one, reads as Sold.
                val action = if (activity.string("side") == "buy") "Bought" else "Sold"
                Text(
                    "$action ${activity.string("quantity")} ${activity.string("symbol")}",
                    fontWeight = FontWeight.SemiBold,
                )
                Text(
                    "${activity.string("venue")} · Finalized",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
                // There are three states: with no shared post the row offers Share, with a shared
                // post not yet withdrawn it offers Withdraw, and a withdrawn one shows a label.
                val sharedPost = activity.string("sharedPost")
                if (sharedPost.isEmpty()) {
                    // Share and Withdraw are disabled while working is true, the same flag that is
                    // passed into the view model calls.
                    Button(
                        onClick = {
                            coroutineScope.launch { actions.share(activity, onOpen, working, status, error) }
                        },
                        enabled = !working.value,
                    ) { Text("Share") }
                } else if (!activity.optBoolean("withdrawn")) {
                    OutlinedButton(
                        onClick = {
                            coroutineScope.launch { actions.withdraw(activity, working, status, error) }
                        },
                        enabled = !working.value,
                    ) { Text("Withdraw") }
                } else {
                    Text("Withdrawn", style = MaterialTheme.typography.labelSmall)
                }
                HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
            }
        }
    }
}
