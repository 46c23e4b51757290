// Stand-in for Compose foundation's SelectionContainerKt facade under the name R8 gave it here
// (T.r0_2): c = SelectionContainer in compiled form (modifier, content, composer, $changed);
// forwards to androidx.compose.foundation.text.selection.SelectionContainer.
package T

import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object r0_2 {
    @JvmStatic
    fun c(modifier: Modifier?, content: (Composer, Int) -> Any?, composer: Composer, changed: Int) =
        SelectionContainer(modifier, content, composer, changed)
}
