// Stand-in for Material 3's ButtonKt facade under the name R8 gave it here (W.h2_2), compiled forms
// as the callers pass them: a = Button (13 arguments), c = OutlinedButton (11), d = TextButton (10);
// forwards to androidx.compose.material3. The click handlers come typed Function0<Any?> or
// () -> Unit, so they are taken as Function0<*>.
package W

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

@Suppress("UNCHECKED_CAST")
object h2_2 {
    @JvmStatic
    fun a(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?,
        border: Any?, contentPadding: Any?, interactionSource: Any?, content: (RowScope, Composer, Int) -> Any?,
        composer: Composer, changed: Int, default: Int,
    ) = Button(
        onClick as () -> Unit, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource,
        content, composer, changed, default,
    )

    @JvmStatic
    fun c(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?, border: Any?,
        contentPadding: Any?, content: (RowScope, Composer, Int) -> Any?, composer: Composer, changed: Int, default: Int,
    ) = OutlinedButton(
        onClick as () -> Unit, modifier, enabled, shape, colors, border, contentPadding, content, composer, changed, default,
    )

    @JvmStatic
    fun d(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?, contentPadding: Any?,
        content: (RowScope, Composer, Int) -> Any?, composer: Composer, changed: Int, default: Int,
    ) = TextButton(onClick as () -> Unit, modifier, enabled, shape, colors, contentPadding, content, composer, changed, default)
}
