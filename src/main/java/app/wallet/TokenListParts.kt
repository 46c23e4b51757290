package app.wallet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/*
 * The token list screen's pieces (TradeShareListContent and ContentLambda): the list's top row, its
 * column header and empty state, the label of the "N new tokens" button (WalletActions kind 0
 * brings them in), and the token rows with select and remove.
 */

/** The token list's page as ContentLambda reads it (its tokens). */
typealias TokenListState = Page

/** The view model as the token list's rows and its import button hold it. */
typealias TokenController = WalletViewModel

/** A list's top row: kind 4 is the markets' overview content above the token list. */
@Composable
fun ActionButtonContent(kind: Int, content: @Composable () -> Unit) {
    // kind is not read here, so every kind draws content as given.
    content()
}

/** The token list's empty state: nothing at all, or nothing that matches the query. */
@Composable
fun EmptyStateContent(query: MutableState<String>, kind: Int) {
    // Trimmed, so a whitespace-only query shows "No tokens" and the message quotes the query
    // without surrounding spaces.
    val text = query.value.trim()
    if (text.isEmpty()) EmptyState("No tokens")
    else EmptyState("No results", "Nothing matches \"$text\"")
}

/**
 * The column header over the token rows: the name column, and the figure the rows show (the
 * market cap for a "cap" label, else the price, as TokenRow picks it; launch mode's detailed rows
 * show cap and volume).
 */
@Composable
fun ListHeaderContent(launch: Boolean, label: MutableState<String>, tab: MutableState<String>) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)) {
        // Exact, case-sensitive match on the tab name "Perps".
        Text(if (tab.value == "Perps") "Market" else "Token", Modifier.weight(1f), style = MaterialTheme.typography.labelSmall)
        // Launch mode wins over the label. Otherwise any label containing "cap" in any case, e.g.
        // "Market Cap", gives "Market cap".
        Text(if (launch) "Cap \u00b7 Vol" else if (label.value.contains("cap", ignoreCase = true)) "Market cap" else "Price", style = MaterialTheme.typography.labelSmall)
    }
}

/** The import button's label: how many newer tokens are waiting. */
class NewTokenCountContent(private val count: Int, private val kind: Int) : (RowScope, Composer, Int) -> Any? {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int): Any? {
        // Only 1 takes the singular. 0 reads "0 new tokens".
        Text(if (count == 1) "1 new token" else "$count new tokens")
        // Returns Unit because the function type returns Any?.
        return Unit
    }
}

/** The avatar buttons' labels (ContentLambda kind 1): pick a photo, or remove it. */
object WalletComposableSingletons {
    @JvmField val primaryButtonContent: (RowScope, Composer, Int) -> Any? = { _, _, _ -> Text("Choose photo") }
    @JvmField val secondaryButtonContent: (RowScope, Composer, Int) -> Any? = { _, _, _ -> Text("Remove photo") }
}

/** Kind 8: the avatar removed: the picked one dropped and the saved one marked to clear. */
class StateToggleAction(private val avatar: a0.b0_2<*>, private val cleared: a0.b0_2<*>, private val kind: Int) : () -> Unit {
    /**
     * Both casts throw ClassCastException if the objects are not MutableState. The picked avatar
     * is dropped and the saved one marked to clear.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (avatar as MutableState<Any?>).value = null
        (cleared as MutableState<Any?>).value = true
    }
}

/** The token rows of a chosen-tokens list (ContentLambda kind 2) and the busy flag of its buttons. */
object TokenScreen {
    /** Whether a request is running (the flag the buttons are disabled by). */
    @JvmStatic
    fun isBusy(state: a0.b0_2<*>): Boolean = state.value as Boolean

    /**
     * Row index of count: the token's title and name (the selected one, by id, in bold), a tap hands
     * its id to onSelect, Remove hands it to onRemove; a divider follows every row but the last.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun TokenRow(
        token: JSONObject, selected: String?, index: Int, count: Int, controller: TokenController,
        onSelect: Function1<*, *>, onRemove: Function1<*, *>, composer: Composer, changed: Int,
    ) {
        val id = token.string("id")
        // clickable comes before padding, so the padded area around the row is tappable too.
        Row(Modifier.fillMaxWidth().clickable { (onSelect as (Any?) -> Any?)(id) }.padding(vertical = 8.dp)) {
            Text(tokenTitle(token), Modifier.weight(1f), fontWeight = if (id == selected) FontWeight.SemiBold else FontWeight.Normal)
            Text(ScreenHelpers.tokenName(token))
            // The button takes its own tap, so Remove does not also select the row.
            TextButton(onClick = { (onRemove as (Any?) -> Any?)(id) }) { Text("Remove") }
        }
        // A divider goes only between rows. With count 3, rows 0 and 1 get one and row 2 does not.
        if (index < count - 1) HorizontalDivider()
    }
}


/*
 * The profile page and tier list pieces (TokenListContent): kind 0's profile header, follow button,
 * bio, community token and lists; kind 1's tier list, its editor's buttons and the benefits messages.
 */

/** A list row while its data loads. */
@Composable
fun LoadingIndicator() {
    Text("Loading\u2026", Modifier.padding(16.dp))
}

/** A load's failure, in place of the content. */
@Composable
fun ErrorMessage(error: String) {
    Text(error, Modifier.padding(16.dp), color = MaterialTheme.colorScheme.error)
}

/** A message over the tier list (a failed load, save or refresh). */
@Composable
fun ErrorBanner(message: String) {
    Text(message, Modifier.fillMaxWidth().padding(16.dp), color = MaterialTheme.colorScheme.error)
}

/** The profile's avatar, name and handle. */
@Composable
fun ProfileHeader(profile: Person) {
    Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
        Avatar(profile.image, profile.name, 48.dp, avatarTint(profile))
        Column {
            // A blank name shows the id instead.
            Text(profile.name.ifBlank { profile.id }, fontWeight = FontWeight.SemiBold)
            if (profile.handle.isNotBlank()) Text(profile.handle, style = MaterialTheme.typography.bodySmall)
        }
    }
}

/** userId's follower count, and Follow or unfollow them (WalletActions kind 1); the profile in profileState shows the new state. */
@Composable
fun FollowButton(viewModel: TokenViewModel, userId: String, profile: JSONObject, profileState: MutableState<JSONObject?>) {
    // Keyed on profile too, so a new profile object from profileState rebuilds the action.
    val action = remember(viewModel, userId, profile) { WalletActions(viewModel, userId, profile, profileState, 1) }
    Row(Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        // A missing count shows "0 followers". A missing "following" shows "Follow".
        Text("${profile.optInt("followers")} followers", Modifier.weight(1f))
        TextButton(onClick = { action() }) { Text(if (profile.optBoolean("following")) "Following" else "Follow") }
    }
}

/** The profile's bio. */
@Composable
fun ProfileBio(profile: JSONObject) {
    Text(profile.string("bio"), Modifier.padding(horizontal = 16.dp))
}

/** The profile's community token; a tap hands the token to onTokenClick. */
@Composable
fun CommunityTokenCard(onTokenClick: (JSONObject) -> Unit, token: JSONObject, profile: Person) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        Text(profile.name.ifBlank { profile.id } + "'s token", style = MaterialTheme.typography.labelSmall)
        TokenRow(token) { onTokenClick(token) }
    }
}

/** The titles over the profile's entries, its tokens and the tier list. */
@Composable
fun EntriesHeader() = Text("Entries", Modifier.padding(16.dp), fontWeight = FontWeight.SemiBold)

@Composable
fun TokensHeader() = Text("Tokens", Modifier.padding(16.dp), fontWeight = FontWeight.SemiBold)

@Composable
fun TiersHeader() = Text("Tiers", Modifier.padding(16.dp), fontWeight = FontWeight.SemiBold)

/** One of the profile's entries (its title, name or text); a tap hands it to onClick. */
@Composable
fun EntryRow(entry: JSONObject, onClick: (JSONObject) -> Unit) {
    // The text falls back from title to name to text, in that order.
    Text(entry.string("title").ifEmpty { entry.string("name") }.ifEmpty { entry.string("text") },
        Modifier.fillMaxWidth().clickable { onClick(entry) }.padding(horizontal = 16.dp, vertical = 8.dp))
}

/**
 * The tier token holder's refresh: the owner's benefits are read again (POST /api/benefits/refresh,
 * as the membership check does, VerifyMembershipAction), so the tier the held tokens qualify for
 * shows; busy while it runs, a failure into error.
 */
@Composable
fun SubscribeButton(
    benefits: MutableState<JSONObject?>, error: MutableState<*>, busy: MutableState<*>, owner: String,
    viewModel: TokenViewModel, scope: CoroutineScope,
) {
    // Remembered so each recomposition reuses one action. A change in any key builds a new one.
    val refresh = remember(benefits, error, busy, owner, viewModel, scope) {
        VerifyMembershipAction(busy as a0.b0_2<*>, benefits as a0.b0_2<*>, error as a0.b0_2<*>, owner, viewModel, scope)
    }
    // Any busy value but true, including null, leaves the button enabled. While it runs, further
    // taps are refused.
    TextButton(enabled = busy.value != true, onClick = refresh) { Text("Refresh my tier") }
}

/** The owner's "Edit tiers": the saved tiers become the drafts, the gated feeds the selection, and the editor opens. */
@Composable
@Suppress("UNCHECKED_CAST")
fun EditTiersButton(drafts: MutableState<List<JSONObject>>, benefits: MutableState<JSONObject?>, gated: MutableState<*>, editing: MutableState<Boolean>) {
    // Each tier is copied through its JSON text, so editing a draft never changes the saved
    // benefits. No saved benefits gives no drafts.
    TextButton(onClick = {
        val saved = benefits.value
        drafts.value = saved?.objectList("tiers").orEmpty().map { JSONObject(it.toString()) }
        (gated as MutableState<Any?>).value = saved?.optJSONArray("gatedFeeds")?.let { a -> (0 until a.length()).map { a.optString(it) }.toSet() } ?: emptySet<String>()
        editing.value = true
    }) { Text("Edit tiers") }
}

/** Adds an empty tier draft. */
@Composable
fun AddTierButton(drafts: MutableState<List<JSONObject>>) {
    // Assigning a new list, not adding in place, is what lets the state see the change. A new tier
    // starts with empty label and minimum and 0 discountBps.
    TextButton(onClick = { drafts.value = drafts.value + JSONObject().put("label", "").put("minimum", "").put("discountBps", 0) }) { Text("Add tier") }
}

/** The feeds that only tier holders get: one checkbox per feed of the owner, kept as a set of feed ids. */
@Composable
@Suppress("UNCHECKED_CAST")
fun TierDraftOptions(feeds: List<JSONObject>, gated: MutableState<*>) {
    // Any value that is not a Set is treated as nothing gated.
    val selected = gated.value as? Set<String> ?: emptySet()
    Column(Modifier.padding(horizontal = 16.dp)) {
        // The "Gated feeds" title shows only when the owner has feeds.
        if (feeds.isNotEmpty()) Text("Gated feeds", style = MaterialTheme.typography.labelSmall)
        for (feed in feeds) {
            val id = feed.string("id")
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Each toggle stores a new set built from this composition's selection. Checking
                // an id already present leaves it unchanged.
                Checkbox(checked = id in selected, onCheckedChange = { (gated as MutableState<Any?>).value = if (it) selected + id else selected - id })
                Text("Gate " + feed.string("name"))
            }
        }
    }
}

/** Saves the drafts and the gated feeds (LaunchOnScope → benefitsSaveCoroutine); the saved benefits close the editor. */
@Composable
@Suppress("UNCHECKED_CAST")
fun SaveTiersButton(
    benefits: MutableState<JSONObject?>, drafts: MutableState<List<JSONObject>>, gated: MutableState<*>, editing: MutableState<Boolean>,
    error: MutableState<*>, busy: MutableState<*>, viewModel: TokenViewModel, scope: CoroutineScope,
) {
    // Remembered like SubscribeButton's action. The casts assume the states hold the types
    // LaunchOnScope takes.
    val save = remember(benefits, drafts, gated, editing, error, busy, viewModel, scope) {
        LaunchOnScope(busy as MutableState<Boolean>, drafts as MutableState<List<Map<String, Any>>>, gated as MutableState<Set<String>>, benefits,
            editing, error as MutableState<String?>, viewModel, scope)
    }
    // Disabled while busy is true, so a second save cannot start over a running one.
    TextButton(enabled = busy.value != true, onClick = save) { Text("Save tiers") }
}
