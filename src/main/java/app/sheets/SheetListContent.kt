package app.sheets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.wallet.TokenViewModel
import app.wallet.objectList
import app.wallet.optStringOr
import org.json.JSONObject

/**
 * Kind 3: the list of the subscriptions sheet (LaunchSheetContent kind 0): the signed-in user's
 * subscribed feeds from the boot document; a tap makes one the chosen feed and hands it to onSelect
 * (not while the sheet's request runs). The sheet's error shows under the list.
 */
class SheetListContent(
    private val repository: TokenViewModel,
    private val selectedId: MutableState<*>,
    private val running: MutableState<*>,
    private val result: MutableState<*>,
    private val onSelect: Function1<*, *>,
    private val error: MutableState<*>,
    private val kind: Int,
) : (LazyListScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyListScope) {
        // Feeds without a true "subscribed" flag are left out; a missing boot document gives an
        // empty list.
        val feeds = repository.state.value.boot?.objectList("feeds").orEmpty().filter { it.optBoolean("subscribed") }
        // The message is added before the (empty) items and any error line.
        if (feeds.isEmpty()) {
            scope.item { Text("No subscriptions") }
        }
        // Items are keyed by feed id. Two feeds with the same id, or both without one (""), would
        // share a key, which LazyList does not accept.
        scope.items(feeds.size, { feeds[it].optStringOr("id", "") }) { index ->
            val feed = feeds[index]
            Text(
                feed.optStringOr("name", ""),
                Modifier.clickable(enabled = running.value != true) {
                    (selectedId as MutableState<Any?>).value = feed.optStringOr("id", "")
                    (onSelect as (JSONObject) -> Any?).invoke(feed)
                },
            )
        }
        (error.value as String?)?.let { message -> scope.item { Text(message) } }
    }
}
