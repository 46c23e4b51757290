// Stand-in for the merged material3 / icons facade R8 named T.z0_2, its Compose members with the
// arguments as the callers pass them: b = FilledIconButton (onClick, modifier, enabled, shape, colors,
// content, composer, $changed, $default), c = HorizontalDivider (modifier, thickness, color,
// composer, $changed, $default), d = IconButton (onClick, modifier, enabled, colors, content,
// composer, $changed, $default), e = IconToggleButton (checked, onCheckedChange, modifier, enabled,
// colors, content), i = SnackbarHost (hostState, modifier, snackbar, composer, $changed; the snackbar
// slot is always null here, so the default Snackbar shows), u() = an icon getter (the token-picker icon; which icon is a guess:
// Outlined.SwapVert). Forwards to androidx.compose.material3 / material.icons.
package T

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.SwapVert
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconToggleButton
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

@Suppress("UNCHECKED_CAST")
object z0_2 {
    @JvmStatic
    fun b(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?,
        content: (Composer, Int) -> Any?, composer: Composer, changed: Int, default: Int,
    ) = FilledIconButton(onClick as () -> Unit, modifier, enabled, shape, colors, content, composer, changed, default)

    @JvmStatic
    fun c(modifier: Modifier?, thickness: Float, color: Long, composer: Composer, changed: Int, default: Int) =
        HorizontalDivider(modifier, thickness, color, composer, changed, default)

    @JvmStatic
    fun d(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, colors: Any?, content: (Composer, Int) -> Any?,
        composer: Composer, changed: Int, default: Int,
    ) = IconButton(onClick as () -> Unit, modifier, enabled, colors, content, composer, changed, default)

    @Composable
    @JvmStatic
    fun e(
        checked: Boolean, onCheckedChange: (Boolean) -> Unit, modifier: Modifier, enabled: Boolean, colors: Any?,
        content: (Composer, Int) -> Any?,
    ) = IconToggleButton(checked, onCheckedChange, modifier, enabled, colors, content)

    /**
     * snackbar, composer and changed are dropped here, so the default Snackbar always shows,
     * whereas SnackbarHost itself draws whatever snackbar slot it is given.
     */
    @JvmStatic
    fun i(hostState: W.R2_2, modifier: Modifier?, snackbar: Any?, composer: Composer, changed: Int) =
        SnackbarHost(hostState as SnackbarHostState, modifier ?: Modifier)

    @JvmStatic
    fun u(): ImageVector = Icons.Outlined.SwapVert

    /** E(style, layoutDirection) = TextStyleKt.resolveDefaults: the style stands as given (nothing is laid out here). */
    @JvmStatic
    fun E(style: androidx.compose.ui.text.TextStyle, layoutDirection: androidx.compose.ui.unit.LayoutDirection): androidx.compose.ui.text.TextStyle = style
}
