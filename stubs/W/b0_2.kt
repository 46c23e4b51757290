// Stand-in for Material 3's ChipKt facade under the name R8 gave it here (W.b0_2): c = FilterChip in
// compiled form (13 arguments: selected, onClick, label, modifier, enabled, leadingIcon, trailingIcon,
// shape, colors, border, composer, $changed, $default); forwards to androidx.compose.material3.FilterChip.
package W

import androidx.compose.material3.FilterChip
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

@Suppress("UNCHECKED_CAST")
object b0_2 {
    @JvmStatic
    fun c(
        selected: Boolean, onClick: Function0<*>, label: (Composer, Int) -> Any?, modifier: Modifier?, enabled: Boolean,
        leadingIcon: ((Composer, Int) -> Any?)?, trailingIcon: ((Composer, Int) -> Any?)?, shape: Any?, colors: Any?,
        border: Any?, composer: Composer, changed: Int, default: Int,
    ) = FilterChip(
        selected, onClick as () -> Unit, label, modifier, enabled, leadingIcon, trailingIcon, shape, colors, border,
        composer, changed, default,
    )
}
