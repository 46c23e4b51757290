package app.items

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.wallet.CategoryHeader

/**
 * The launch list's toggle rows: kind 2 the "Show more" row under the new launches (state the
 * list's shown-all flag, extra its items), kind 3 the holdings' load failure (state the message)
 * with a retry that counts extra, the reload counter, up.
 */
class ExpandToggle(private val kind: Int, private val state: MutableState<*>, private val extra: Any?) : (Any?, Composer, Int) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Composer, changed: Int): Any? {
        // Only kinds 2 and 3 are valid; any other kind throws.
        when (kind) {
            // Setting the flag shows all items; nothing here sets it back to false.
            2 -> TextButton(onClick = { (state as MutableState<Boolean>).value = true }) {
                CategoryHeader(state as MutableState<Any?>, 18)(this)
            }
            3 -> {
                Text(state.value as String)
                // extra must be a MutableIntState for kind 3, or this cast throws.
                val reloads = extra as MutableIntState
                TextButton(onClick = { reloads.intValue += 1 }) { Text("Retry") }
            }
            else -> throw IllegalArgumentException("ExpandToggle kind $kind")
        }
        return Unit
    }
}
