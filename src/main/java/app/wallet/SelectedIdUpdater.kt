/*
 * Kind 0 toggles selectedId: if it already equals the item's id it becomes "", otherwise it
 * becomes that id. Any other kind stores the whole item.
 */
package app.wallet

import androidx.compose.runtime.MutableState
import org.json.JSONObject

internal class SelectedIdUpdater(
    private val kind: Int,
    private val item: JSONObject,
    private val selectedId: MutableState<Any?>
) : () -> Unit {
    override operator fun invoke() {
        when (kind) {
            0 -> selectedId.value = if (selectedId.value == item.string("id", "")) "" else item.string("id", "")
            else -> selectedId.value = item
        }
    }
}
