/*
 * Renders the inner content of an action button, chosen by variant. Variant 0 shows "Saved" or
 * "Save", depending on whether the item's id is in a set held in state. Any other variant shows an
 * icon, a gap and a token label.
 */
package app.wallet

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.json.JSONObject
import T.z0_2

/** Button contents: the Save/Saved label, or an icon with the chosen token's symbol or address. */
@Composable
private fun ActionButtonContent2(item: JSONObject?, state: MutableState<Any?>, variant: Int) {
    when (variant) {
        0 -> {
            // Here the state value must be a Set and item must be non-null. An item with no "id"
            // field is looked up as the empty string.
            Text(
                if (((state.value) as Set<*>).contains(JsonUtils2.optString(item!!, "id", "")))
                    "Saved" else "Save",
                fontSize = 13.sp
            )
        }
        else -> {
            Icon(z0_2.u(), null, Modifier.size(18.dp))
            Spacer(Modifier.width(8.dp))
            // A given item shows its "symbol". With no item, the state string is used:
            // "0xabcdef1234" shows as "0xabcdef…" (its first 8 characters), and a blank string
            // shows the prompt.
            Text(
                text = item?.let { JsonUtils2.optString(it, "symbol", "") }
                    ?: ((state.value).let { v ->
                        if ((v as String).isBlank()) "Choose a token" else (v as String).take(8) + "…"
                    })
            )
        }
    }
}
