// Stand-in for compose-ui's Modifier.semantics (SemanticsModifierKt) under the invented holder
// semantics.SemanticsModifiers (ToolsPanelLambda.kt): (modifier, mergeDescendants, properties).
package semantics

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics as semanticsModifier

object SemanticsModifiers {
    @JvmStatic
    fun semantics(modifier: Modifier, mergeDescendants: Boolean, properties: (Any?) -> Any?): Modifier =
        modifier.semanticsModifier(mergeDescendants) { properties(this) }
}
