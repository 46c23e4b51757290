package app.wallet

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composer
import org.json.JSONObject

/**
 * The tools drawer's "More tools" section while it is expanded (ToolsPanelLambda kind 0), in compiled
 * form (AnimatedVisibilityScope, composer, $changed): the further destinations (TabSelectAction 0 to 5:
 * Agents, Notifications, Share trades, Signal record, Token benefits, Weekly league), each handing its
 * route to onNavigate.
 */
class ToolsContentLambda(
    private val onNavigate: (Any?) -> Any?,
    private val research: JSONObject,
    private val model: ResearchModel,
    private val kind: Int,
) : (Any?, Composer, Int) -> Any? {
    override fun invoke(scope: Any?, composer: Composer, changed: Int): Any? {
        Column {
            // The position in this list is the index TabSelectAction gets, so reordering the
            // labels changes which route each entry opens.
            for ((index, label) in listOf("Agents", "Notifications", "Share trades", "Signal record", "Token benefits", "Weekly league").withIndex()) {
                ToolsComposables.drawerItem(label, null, TabSelectAction(index, onNavigate), composer, 0)
            }
        }
        // The function type returns Any?, so Unit is returned explicitly.
        return Unit
    }
}
