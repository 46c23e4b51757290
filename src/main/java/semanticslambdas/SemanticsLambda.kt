package semanticslambdas

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/** The search field's semantics block (ToolsPanelLambda kind 1, kind 12 here): the hint describes the field. */
class SemanticsLambda(private val hint: String, private val kind: Int) : (Any?) -> Any? {
    /**
     * The receiver must be a SemanticsPropertyReceiver; anything else throws ClassCastException.
     */
    override fun invoke(receiver: Any?): Any? {
        (receiver as SemanticsPropertyReceiver).contentDescription = hint
        return Unit
    }
}
