package app.session

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.wallet.ResearchModel
import app.wallet.ToolsPanelLambda
import org.json.JSONObject

/**
 * The top bar's navigation icon (kind 10, WalletContentLambda): while an overlay or a second layer
 * is open, a back arrow that closes the overlay first, else the layer (as back does); otherwise the
 * tools button, which opens the tools drawer (ToolsPanelLambda 0) whose entries open their route as
 * the overlay.
 */
@Suppress("UNCHECKED_CAST")
class StatePairLambda(private val kind: Int, private val overlay: MutableState<*>, private val layer: MutableState<*>) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Remembered so the menu's open state survives recomposition.
        val open = remember { mutableStateOf(false) }
        val expanded = remember { mutableStateOf<Any?>(false) }
        val research = remember { ResearchModel() }
        // The tools button shows only while both overlay and layer are empty; either one open
        // swaps it for back.
        if (overlay.value == null && layer.value == null) {
            IconButton(onClick = { open.value = true }) { Icon(Icons.Filled.MoreVert, contentDescription = "Tools") }
            DropdownMenu(open.value, { open.value = false }) {
                // Picking a route closes the menu, then sets the route as the overlay, which turns
                // this icon into back on the next composition.
                ToolsPanelLambda(expanded, { route: Any? -> open.value = false; (overlay as MutableState<Any?>).value = route }, JSONObject(), research, 0)(composer, 0)
            }
            return
        }
        // The overlay is cleared before the layer, so two taps are needed when both are open.
        IconButton(onClick = {
            if (overlay.value != null) (overlay as MutableState<Any?>).value = null else (layer as MutableState<Any?>).value = null
        }) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
        }
    }
}
