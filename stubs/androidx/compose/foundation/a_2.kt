// Stand-in for Compose foundation's BackgroundKt and ClickableKt under the name R8 gave the merged
// facade here (androidx.compose.foundation.a_2): a = background(color, shape), c = the compiled
// default-args clickable (enabled, onClickLabel, role, onClick, $default). Forwards to the real-named
// stand-ins.
package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

object a_2 {
    @JvmStatic
    fun a(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(color, shape)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun c(modifier: Modifier, enabled: Boolean, onClickLabel: String?, role: Any?, onClick: Function0<*>, default: Int): Modifier =
        modifier.clickable(enabled, onClickLabel, role, onClick as () -> Unit, default)
}
