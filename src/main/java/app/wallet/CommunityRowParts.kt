package app.wallet

import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/*
 * The pieces of the communities list rows (TokenListItemLambda): the community's avatar, its Join /
 * Open and Buy buttons and what they do, and the entry rows' tap and summary.
 */

/** Hands item to action when called (kind 2 a community row's tap, 3 its Buy with the token's asset). */
class InvokeWithItem(private val action: Function1<*, *>, private val item: Any?, private val kind: Int) : () -> Unit {
    /**
     * The action arrives star-projected, so the cast lets item pass whatever its type. The
     * action's result is dropped.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (action as (Any?) -> Any?)(item)
    }
}

/**
 * A community's Join (or Open, once joined): a joined community opens through onSelect (its id); else
 * the view model joins it (the boot document then lists it as joined) and it opens.
 */
class JoinAction(private val community: JSONObject, private val onSelect: Function1<*, *>, private val viewModel: TokenViewModel) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // The id is read once, so the open and the join use the same value.
        val id = community.string("id")
        val open = { (onSelect as (Any?) -> Any?)(id) }
        // A community already joined skips the join request. Otherwise open is not called here; it
        // is handed to joinCommunity as its completion callback.
        if (community.optBoolean("joined")) open() else viewModel.joinCommunity(id) { open() }
    }
}

/** An entry row's tap: unless a request runs (the app state's busy), the entry goes to onSelect. */
class EntryClickAction(
    private val scope: CoroutineScope,
    private val onSelect: Function1<*, *>,
    private val viewModel: TokenViewModel,
    private val entry: JSONObject,
    private val userState: a0.b0_2<TokenUiState>,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // While a request runs, the tap is dropped rather than queued.
        if (userState.value.busy) return
        // onSelect runs inside scope, so it does not run if the scope is cancelled first.
        scope.launch { (onSelect as (Any?) -> Any?)(entry) }
    }
}

/** An entry row's trailing text: its summary, else its amount with the entry's symbol. */
object EntryUi {
    @JvmStatic
    fun summary(entry: JSONObject): String = entry.string("summary").ifEmpty {
        val amount = entry.string("amount")
        // Amount "12.5" with symbol "SOL" gives "12.5 SOL". A missing symbol leaves "12.5 " with a
        // trailing space.
        if (amount.isEmpty()) "" else amount + " " + (entry.optJSONObject("entry")?.string("symbol") ?: "")
    }
}

/** A round avatar of size dp for a community or person (kind names which), tinted by its id. */
object AvatarUi {
    @JvmStatic
    fun Avatar(url: String?, name: String, size: Int, id: String, kind: String, composer: Composer, changed: Int, default: Int) {
        // An empty id falls back to the name, so the same id or name keeps the same colour.
        // floorMod keeps negative hash codes in range: a hash of -7 over 8 colours gives index 1.
        Avatar(url, name, size.dp, ColorTokens.palette[Math.floorMod(id.ifEmpty { name }.hashCode(), ColorTokens.palette.size)])
    }
}

/** The communities list's figures and buttons. */
object CommunityUi {
    /** The market cap of the community's token, when it has one. */
    @JvmStatic
    fun marketCap(community: JSONObject): Number? = community.optJSONObject("token")?.doubleOrNull("marketCap")

    /**
     * A row's action button: label, described by description; enabled unless told otherwise (bit 3 of
     * default leaves it enabled), primary filled, else outlined (bit 4 of default: outlined).
     */
    @JvmStatic
    fun ActionButton(label: String, description: String, onClick: () -> Unit, enabled: Boolean, primary: Boolean, composer: Composer, changed: Int, default: Int) {
        // Bit 3 (8) of default forces enabled whatever was passed. For example, default 24 gives
        // an enabled, outlined button.
        val isEnabled = if (default and 8 != 0) true else enabled
        // Bit 4 (16) forces the outlined style whatever primary says.
        val isPrimary = if (default and 16 != 0) false else primary
        // The description is what accessibility reads, while label stays the visible text.
        val modifier = Modifier.semantics { contentDescription = description }
        if (isPrimary) Button(onClick = onClick, modifier = modifier, enabled = isEnabled) { Text(label) }
        else OutlinedButton(onClick = onClick, modifier = modifier, enabled = isEnabled) { Text(label) }
    }
}
