package app.wallet

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.Row
import org.json.JSONObject

/*
 * The pieces the league lists (ListScreenLambda) create: row keys and content types, the league's
 * entry rows and its header.
 */

/** A list row's key: kind 23 a ranked league entry, 24 an unranked one (each by its feed); 12 a prediction market, 14 a token (each by its asset id). */
class ItemKey(private val kind: Int) : (Any?) -> Any {
    /**
     * The prefixes keep an entry's feed and an asset id from sharing a key. A ranked and an
     * unranked entry of the same feed also get distinct keys.
     */
    override fun invoke(item: Any?): Any = when (kind) {
        12 -> "prediction:" + (item as OrderFactory).id
        14 -> "token:" + (item as OrderFactory).id
        23 -> "ranked:" + (item as JSONObject).optStringOr("feed", "")
        24 -> "unranked:" + (item as JSONObject).optStringOr("feed", "")
        else -> throw IllegalArgumentException("ItemKey kind $kind")
    }
}

/** Kind 2: an entry's key, its feed. */
class EntryKey(private val kind: Int) : (Any?) -> Any {
    /**
     * kind is not read. An entry without a feed gets the key "".
     */
    override fun invoke(item: Any?): Any = (item as JSONObject).optStringOr("feed", "")
}

/** Kind 3: the key of the row at an index, keyOf applied to that item. */
class KeyMapper(private val kind: Int, private val keyOf: (Any?) -> Any, private val items: List<*>) : (Int) -> Any {
    /**
     * The index must be within items.
     */
    override fun invoke(index: Int): Any = keyOf(items[index])
}

/** The content type of a list's rows: one type for all of them (none given). */
class ConnectionCountProvider(private val items: List<*>, private val kind: Int) : (Int) -> Any? {
    /**
     * Every row gets null, so all rows share one content type.
     */
    override fun invoke(index: Int): Any? = null
}

/** Kind 1: a league entry row of the enroll result (ranked). */
class ConnectionContentProvider(private val items: List<*>, private val kind: Int) : (Any?, Int, Composer, Int) -> Any? {
    override fun invoke(scope: Any?, index: Int, composer: Composer, changed: Int): Any? {
        // Both callbacks do nothing, so these rows don't react to taps.
        LeagueEntryRow(items[index] as JSONObject, true, {}, {})
        return Unit
    }
}

/** Kind 0: the league list's header, its title with a back button that calls onBack. */
class HeaderItem(private val kind: Int, private val onBack: () -> Any?) : (Any?, Composer, Int) -> Any? {
    override fun invoke(scope: Any?, composer: Composer, changed: Int): Any? {
        Row {
            IconButton(onClick = { onBack() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back") }
            Text("Weekly league")
        }
        return Unit
    }
}
