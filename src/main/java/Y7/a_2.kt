package Y7

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected

/**
 * The app's semantics block under the name R8 gave it (Y7.a_2). Kind 1 (TabRowContent): a tab cell
 * is a Tab named by its label and selected while it is the chosen tab.
 */
class a_2(private val selected: Boolean, private val kind: Int, private val label: String) : (Any?) -> Unit {
    /**
     * kind is not read, so all three properties are set on every call. selected follows the flag
     * fixed at construction, so a change of chosen tab needs a new instance.
     */
    override fun invoke(receiver: Any?) {
        val semantics = receiver as SemanticsPropertyReceiver
        semantics.role = Role(4)
        semantics.contentDescription = label
        semantics.selected = selected
    }
}
