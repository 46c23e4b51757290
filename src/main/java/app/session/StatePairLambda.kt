package app.session

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

/**
 * The top bar's navigation icon (kind 10, WalletContentLambda): while an overlay or a second layer
 * is open, a back arrow that closes the overlay first, else the layer (as back does).
 */
@Suppress("UNCHECKED_CAST")
class StatePairLambda(private val kind: Int, private val overlay: MutableState<*>, private val layer: MutableState<*>) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if (overlay.value == null && layer.value == null) return
        IconButton(onClick = {
            if (overlay.value != null) (overlay as MutableState<Any?>).value = null else (layer as MutableState<Any?>).value = null
        }) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
        }
    }
}
