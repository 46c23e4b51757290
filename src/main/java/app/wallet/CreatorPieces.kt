package app.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/*
 * The pieces of the creator (algorithm) sheet: who made it, its figures, its terms and subscribing.
 */

/** A person object (id, name, handle, image or avatar, agent) as a Person, its image a full URL. */
fun parsePerson(json: JSONObject): Person =
    Person(json.string("id"), json.string("name"), json.string("handle"), JsonUtils2.imageUrl(json.string("image", json.string("avatar"))), json.optBoolean("agent"))

/** The name a feed or profile shows: its name, else its handle, else its id. */
fun displayName(profile: JSONObject): String =
    profile.string("name").ifBlank { profile.string("handle").ifBlank { profile.string("id") } }

/** The person's avatar colour, the same for the same person. */
fun avatarTint(person: Person): Color = ColorTokens.palette[Math.floorMod(person.id.ifEmpty { person.name }.hashCode(), ColorTokens.palette.size)]

/** The return of the wallet the research sampled (research.roi, in percent); null without research. */
fun researchRoi(profile: JSONObject): Double? = profile.optJSONObject("research")?.doubleOrNull("roi")

/** Gains in Mint, losses in Warn. */
fun roiColor(roi: Double): Color = returnColor(roi)

/** A figure with thousands separators and at most two decimals; a dash when there is none. */
fun num(value: Double?): String = if (value == null) "\u2014" else JsonUtils2.formatNumber(value)

/** The terms line: "4.99 USDC / 30 days" for a paid feed, "Free" for one without a price. */
fun subscriptionLabel(profile: JSONObject): String {
    // A missing or non-numeric price counts as 0, so the feed shows "Free".
    val price = profile.doubleOrNull("price") ?: 0.0
    // The price text is shown as stored, not reformatted. periodDays defaults to 30, which gives
    // "4.99 USDC / 30 days".
    return if (price > 0) profile.string("price") + " USDC / " + profile.optInt("periodDays", 30) + " days" else "Free"
}

/** A round avatar of size: the image when there is one (described by the name), else the initial on the tint. */
@Composable
fun Avatar(url: String?, name: String, size: Dp, tint: Color) {
    // The description sits on the whole circle, so it is announced once whether or not an image is
    // present.
    Box(Modifier.size(size).background(tint, CircleShape).semantics { contentDescription = name }, contentAlignment = Alignment.Center) {
        // The initial shows only when there is no image URL. An empty name gives an empty initial.
        if (url.isNullOrBlank()) Text(name.take(1).uppercase(), fontWeight = FontWeight.SemiBold)
    }
}

/** The feed's or profile's own avatar (its image, else its initial). */
@Composable
fun ProfileAvatar(profile: JSONObject, size: Dp) {
    // parsePerson has already chosen image or avatar and made it a full URL.
    val person = parsePerson(profile)
    Avatar(person.image, displayName(profile), size, avatarTint(person))
}

/** A label and its value on one line. */
@Composable
fun WalletStatRow(label: String, value: String) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant)
        Text(value)
    }
}

/** The feed's description and its owner, whose profile a tap opens (onSelect gets the owner id). */
@Composable
fun ProfileSection(profile: JSONObject, onSelect: (String?) -> Unit) {
    // A blank description is skipped entirely instead of leaving an empty line.
    profile.string("description").takeIf { it.isNotBlank() }?.let { Text(it) }
    val owner = profile.string("owner")
    // The line appears only when there is an owner. A tap hands on the owner value as stored.
    if (owner.isNotEmpty()) Text("By $owner", Modifier.clickable { onSelect(owner) }, color = MaterialTheme.colorScheme.primary)
}

/** The view model's message (an action's outcome or failure), when there is one. */
@Composable
fun WalletNotice(viewModel: WalletViewModel) {
    // error takes precedence over message when both are set.
    val message = ScreenHelpers.appState(viewModel).let { it.error ?: it.message }
    if (message != null) Text(message, color = MaterialTheme.colorScheme.onSurfaceVariant)
}

/**
 * The creator sheet's subscribe button. A paid feed (price above zero) the user has no access to
 * goes through checkout (submitPayment): the snackbar tells whether it is active or awaiting payment,
 * and onFollow runs once it is active, onUnfollow while it is not. A free or already open feed opens:
 * its id goes into filterState (the feed shown) and onFollow runs.
 */
fun startSubscription(
    price: Double, feed: JSONObject, viewModel: WalletViewModel, feedId: String, filterState: MutableState<String?>,
    scope: CoroutineScope, hostState: SnackbarHostState, onFollow: () -> Unit, onUnfollow: () -> Unit,
) {
    // Only a paid feed without access goes through checkout; every other feed opens at once.
    if (price > 0 && !feed.optBoolean("access")) {
        scope.launch {
            try {
                // The id is put on a copy, so feed itself is left unchanged.
                val invoice = viewModel.submitPayment(JSONObject(feed.toString()).put("id", feedId))
                // Only a paid invoice selects the feed. An unpaid one leaves filterState as it
                // was.
                if (invoice.optBoolean("paid")) {
                    filterState.value = feedId
                    onFollow()
                    hostState.showSnackbar("Subscription active")
                } else {
                    onUnfollow()
                    hostState.showSnackbar("Awaiting payment of " + invoice.string("amount") + " " + invoice.string("currency"))
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so leaving the screen stops the coroutine instead of
                // reporting a checkout failure.
                throw e
            } catch (e: Exception) {
                // A failed checkout is treated like an unpaid one: not subscribed.
                onUnfollow()
                hostState.showSnackbar(e.message ?: "Checkout failed")
            }
        }
    } else {
        // The free path sends no request and shows no snackbar.
        filterState.value = feedId
        onFollow()
    }
}
