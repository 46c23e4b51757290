// Stand-in for an R8-merged foundation-layout facade (A.D0_2): b = Spacer (callers' order
// composer, modifier), a = BoxWithConstraints(modifier, contentAlignment, content, composer, $changed)
// (its content gets the BoxWithConstraintsScope, c_2),
// f = Modifier.imePadding().
package A

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.imePadding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object D0_2 {
    @JvmStatic
    fun b(composer: Composer, modifier: Modifier) = Spacer(composer, modifier)

    @JvmStatic
    fun a(modifier: Modifier?, contentAlignment: Alignment?, content: (c_2, Composer, Int) -> Any?, composer: Composer, changed: Int) =
        BoxWithConstraints(modifier ?: Modifier, contentAlignment ?: Alignment.TopStart) { content(this as c_2, composer, 6) }

    @JvmStatic
    fun f(modifier: Modifier): Modifier = modifier.imePadding()
}
