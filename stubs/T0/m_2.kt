// Stand-in for Compose's SemanticsModifierKt facade under the name R8 gave it here (T0.m_2):
// a(modifier, mergeDescendants, properties) = Modifier.semantics. The callers pass the properties
// block typed (Any?) -> Unit or Function1<T0.k_2, Unit>, so any one-argument block is taken.
package T0

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics

object m_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun a(modifier: Modifier, mergeDescendants: Boolean, properties: Function1<Nothing, Unit>): Modifier =
        modifier.semantics(mergeDescendants, properties as SemanticsPropertyReceiver.() -> Unit)
}
