// Stand-in for Compose foundation's BoxScopeInstance under the name R8 gave it here
// (androidx.compose.foundation.layout.b_2, instance a): a(modifier, alignment) = Modifier.align,
// b() = matchParentSize() on the empty modifier. Forwards to BoxScopeInstance.
package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class b_2 private constructor() : BoxScope {
    fun a(modifier: Modifier, alignment: Alignment): Modifier = with(BoxScopeInstance) { modifier.align(alignment) }

    fun b(): Modifier = BoxScopeInstance.matchParentSize()

    companion object {
        @JvmField
        val a = b_2()
    }
}
