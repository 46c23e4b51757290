package decorations

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer

/**
 * The search field's decoration box (ToolsPanelLambda kind 1, kind 4 here), in compiled form
 * (innerTextField, composer, $changed): the hint while the query is empty, then the field itself.
 */
@Suppress("UNCHECKED_CAST")
class DecorationLambda(private val kind: Int, private val query: String, private val hint: String) : (Any?, Composer, Int) -> Any? {
    override fun invoke(innerTextField: Any?, composer: Composer, changed: Int): Any? {
        // The hint appears only while query is empty; innerTextField must still be called every
        // time, or no input shows.
        if (query.isEmpty()) Text(hint, color = MaterialTheme.colorScheme.onSurfaceVariant)
        (innerTextField as (Composer, Int) -> Any?)(composer, 0)
        return Unit
    }
}
