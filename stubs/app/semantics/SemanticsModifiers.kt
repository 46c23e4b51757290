// Stand-in for compose-ui's Modifier.semantics (SemanticsModifierKt) under the invented holder
// app.semantics.SemanticsModifiers (PagerContentLambda.kt): (modifier, mergeDescendants, properties).
package app.semantics

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics as semanticsModifier

object SemanticsModifiers {
    @JvmStatic
    fun withSemantics(modifier: Modifier, mergeDescendants: Boolean, properties: (Any?) -> Unit): Modifier =
        modifier.semanticsModifier(mergeDescendants) { properties(this) }
}
