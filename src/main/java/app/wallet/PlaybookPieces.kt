package app.wallet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/*
 * The pieces PlaybookListContent's kinds 0, 1 and 3 call under their own names. Nothing creates
 * those kinds (PortfolioContent creates kind 2), so no file shows them at work: these are their
 * plainest forms.
 */

/** The Boolean toggle under the name PlaybookListContent (kind 1) creates it by. */
typealias DialogToggle = I.t_2

/**
 * The benefits save as PlaybookListContent (kind 1) creates its submit action, with the states
 * untyped as it holds them: busy, tiers, gated feeds, result, saved, error (LaunchOnScope).
 */
@Suppress("UNCHECKED_CAST")
fun LaunchOnScope(busy: MutableState<*>, tiers: MutableState<*>, gatedFeeds: MutableState<*>, result: MutableState<*>, saved: MutableState<*>,
                  error: MutableState<*>, viewModel: WalletViewModel, scope: CoroutineScope): () -> Unit =
    LaunchOnScope(busy as MutableState<Boolean>, tiers as MutableState<List<Map<String, Any>>>, gatedFeeds as MutableState<Set<String>>,
        result as MutableState<JSONObject?>, saved as MutableState<Boolean>, error as MutableState<String?>, viewModel, scope)

/** The kind and the owner of kind 3's card (ScreenHelpers.ItemCard); no member of either is read. */
class ItemKind
class OwnerInfo

/** Kind 0's saved-playbooks toggle icon; kind 1's labels: save the tiers, or close the editor. */
object WalletSingletons {
    @JvmField val followToggleContent: (Composer, Int) -> Any? = { _, _ -> Icon(Icons.Filled.Star, contentDescription = null) }
    @JvmField val submitButtonContent: RowScope.() -> Unit = { Text("Save tiers") }
    @JvmField val secondaryButtonContent: RowScope.() -> Unit = { Text("Cancel") }
}

/** Kind 0's playbook chips: each playbook's name, selected while its id is in selected; a tap selects it. */
@Suppress("UNCHECKED_CAST")
fun PlaybookListItems(kind: Int, playbooks: List<*>, selected: MutableState<*>): LazyListScope.() -> Unit = {
    for (playbook in playbooks.filterIsInstance<JSONObject>()) {
        item(playbook.string("id")) {
            FilterChip(selected.value == playbook.string("id"), { (selected as MutableState<Any?>).value = playbook.string("id") }, { Text(playbook.string("name")) })
        }
    }
}

/** Kind 0's options button: "Hide options" while the section is open, else "Options". */
fun ExpandToggleLabel(open: MutableState<*>, kind: Int): RowScope.() -> Unit = { Text(if (open.value == true) "Hide options" else "Options") }
