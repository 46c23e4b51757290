// Stand-in for Compose foundation's LazyDslKt under the name R8 gave it here (Pb.g_2, an R8-merged
// facade): a = LazyColumn in compiled form as LaunchSheetContent passes it (modifier, state,
// contentPadding, four more defaulted arguments, content, composer, $changed, $default); forwards to
// the LazyColumn stand-in.
package Pb

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.composeLazyList
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

@Suppress("UNCHECKED_CAST")
object g_2 {
    @JvmStatic
    fun a(
        modifier: Modifier?, state: LazyListState?, contentPadding: PaddingValues?, verticalArrangement: Any?,
        horizontalAlignment: Any?, flingBehavior: Any?, reverseLayout: Boolean, userScrollEnabled: Any?,
        content: Function1<*, *>, composer: Composer, changed: Int, default: Int,
    ) = composeLazyList(composer, true, modifier ?: Modifier, content as LazyListScope.() -> Unit, state)
}
