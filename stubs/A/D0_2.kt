// Stand-in for an R8-merged foundation-layout facade (A.D0_2): b = Spacer (callers' order
// composer, modifier), a = Box(modifier, contentAlignment, content, composer, $changed),
// f = Modifier.imePadding().
package A

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.imePadding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object D0_2 {
    @JvmStatic
    fun b(composer: Composer, modifier: Modifier) = Spacer(composer, modifier)

    @JvmStatic
    fun a(modifier: Modifier?, contentAlignment: Alignment?, content: (BoxScope, Composer, Int) -> Any?, composer: Composer, changed: Int) =
        Box(modifier, contentAlignment, content, composer, changed)

    @JvmStatic
    fun f(modifier: Modifier): Modifier = modifier.imePadding()
}
