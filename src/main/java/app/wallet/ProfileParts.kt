package app.wallet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import org.json.JSONObject

/*
 * The pieces ProfileScreen draws with: the settings rows (kind 0), the communities search header
 * (kind 1), the retry button's label (kind 5) and the token rows of a profile (kind 3).
 */

/** The profile screen's rows and fields, in the compiled form ProfileScreen calls them (composer, $changed). */
object ProfileComponents {
    /** A settings row: icon and label; a tap calls onClick. */
    @JvmStatic
    fun settingsRow(label: String, icon: ImageVector?, onClick: () -> Unit, composer: Composer, changed: Int) {
        Row(
            Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (icon != null) Icon(icon, contentDescription = null)
            Spacer(Modifier.width(16.dp))
            Text(label)
        }
    }

    /** The communities search field; each edit goes to onQuery. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun searchField(query: String?, onQuery: Function1<*, *>, composer: Composer, changed: Int) {
        OutlinedTextField(
            value = query.orEmpty(),
            onValueChange = { (onQuery as (String) -> Any?)(it) },
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text("Search communities") },
            singleLine = true,
        )
    }

    /** The label of the profile's retry button (DeferredAction kind 16 reloads the profile). */
    @JvmField
    val buttonLabel: (RowScope, Composer, Int) -> Unit = { _, _, _ -> Text("Retry") }
}

/** Token pieces in the compiled form the profile screen calls them. */
object TokenWidgets {
    /** One chip per option; the selected one is marked, a tap hands its option to onSelect. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun filterChips(options: List<String>, selected: String?, onSelect: Function1<*, *>, modifier: Modifier?, colors: Any?, composer: Composer, changed: Int, default: Int) {
        Row(modifier ?: Modifier) {
            for (option in options) {
                FilterChip(selected = option == selected, onClick = { (onSelect as (String) -> Any?)(option) }, label = { Text(option) })
                Spacer(Modifier.width(8.dp))
            }
        }
    }

    /** The asset's round mark, size dp. */
    @JvmStatic
    fun tokenAvatar(asset: OrderFactory, size: Int, composer: Composer, changed: Int) {
        TokenItemView(asset.json, size.toFloat())
    }
}

/** The owner of a community token, as the token row's subtitle names them. */
data class TokenOwner(val id: String, val name: String) {
    companion object {
        @JvmStatic fun from(json: JSONObject): TokenOwner = TokenOwner(json.string("id"), json.string("name", json.string("handle")))
    }
}

/** A profile's token row tapped (kind 7): onOpen gets the token's address, which its page opens by. */
@Suppress("UNCHECKED_CAST")
class OpenTokenAction(private val onOpen: Function1<*, *>, private val token: JSONObject, private val kind: Int) : () -> Unit {
    override fun invoke() {
        (onOpen as (Any?) -> Any?)(token.string("address", token.string("id")))
    }
}

/** The JSON accessors of JsonExt.kt in the qualified form some screens call them by. */
object JsonExt {
    @JvmStatic fun string(json: JSONObject, key: String, default: String): String = json.string(key, default)
    @JvmStatic fun objects(json: JSONObject, key: String): List<JSONObject> = json.objectList(key)
}
