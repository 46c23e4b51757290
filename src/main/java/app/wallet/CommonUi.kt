package app.wallet

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composer
import org.json.JSONObject

/** Shared pieces of the token lists' headers and rows, in the forms the compiled callers take them. */
object CommonUi {
    /** The tab row's indicator: none (the selected tab's label is bold instead). */
    @JvmField
    val tabIndicator: (List<TabPosition>, Composer, Int) -> Any? = { _, _, _ -> Unit }

    /** The line under the tab row. */
    @JvmField
    val tabDivider: (Composer, Int) -> Any? = { _, _ -> HorizontalDivider() }

    /** The launch button's icon (the token search header in launch mode). */
    @JvmField
    val launchIcon: (Composer, Int) -> Any? = { _, _ -> Icon(Icons.Filled.Add, contentDescription = "Launch a token") }

    /**
     * Forwards to the JSONObject string reader with its default. It is static so compiled callers
     * can reach it without an extension receiver.
     */
    @JvmStatic fun string(json: JSONObject, key: String, default: String): String = json.string(key, default)

    /** An image path made absolute against the app's backend (JsonUtils2.imageUrl). */
    @JvmStatic fun imageUrl(path: String): String? = JsonUtils2.imageUrl(path)

    /**
     * Forwards to JsonUtils.formatCompact. It sits beside the other forwards so callers bind to
     * one object.
     */
    @JvmStatic fun formatCompact(value: Double): String = JsonUtils.formatCompact(value)
}

/** The search field of the token search header (compiled form: text, onValueChange, placeholder, modifier, composer, $changed). */
object SearchUi {
    /**
     * Only text, onValueChange, placeholder and modifier reach the field. Composer and changed are
     * there to match the compiled call shape.
     */
    @JvmStatic
    fun SearchField(text: String, onValueChange: (String) -> Unit, placeholder: String, modifier: androidx.compose.ui.Modifier, composer: Composer, changed: Int) {
        // singleLine keeps the query on one line, so Enter cannot add a newline to it.
        androidx.compose.material3.OutlinedTextField(
            value = text,
            onValueChange = onValueChange,
            modifier = modifier,
            placeholder = { androidx.compose.material3.Text(placeholder) },
            singleLine = true,
        )
    }
}

/** The token search header's tab row content (Tokens, Perps, Prediction): WalletScreenLambda2's kind 3. */
typealias TabsContent = WalletScreenLambda2

/** A category chip of the token search header picked (kind 0): it becomes the category. */
@Suppress("UNCHECKED_CAST")
class SelectCategoryAction(private val category: String, private val categoryState: androidx.compose.runtime.MutableState<*>, private val kind: Int) : () -> Unit {
    /**
     * The state arrives star-projected, so it is cast to accept Any? before the write. The chip's
     * kind plays no part in what is written.
     */
    override fun invoke() {
        (categoryState as androidx.compose.runtime.MutableState<Any?>).value = category
    }
}
