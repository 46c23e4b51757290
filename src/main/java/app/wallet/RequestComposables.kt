package app.wallet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** The rows of a pending request list, in compiled form (RequestLambda re-enters them). */
object RequestComposables {
    /**
     * One request: its name, its key (the id it is answered by) when there is one, and label as the
     * button that runs action.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun RequestItem(name: String, key: String?, label: String, action: () -> Any?, composer: Composer, changed: Int, default: Int) {
        composer.startRestartGroup(-1262914008)
        Column {
            Text(name)
            if (!key.isNullOrEmpty()) Text(key)
            Text(label, Modifier.clickable { action() })
        }
        composer.endRestartGroup()?.updateScope(RequestLambda(name, key, label, action, changed, default) as (Composer, Int) -> Unit)
    }
}
