// Stand-in for Compose material3's SwitchKt under the name R8 gave it here (androidx.compose.material3.a_2):
// a = Switch in its compiled form as written (checked, onCheckedChange, modifier, enabled, colors,
// composer, $changed, $default; the always-default thumbContent dropped, so its mask bit 8 stays and
// enabled is bit 16) (med: Switch vs Checkbox). Forwards to the Switch stand-in.
package androidx.compose.material3

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object a_2 {
    @JvmStatic
    fun a(
        checked: Boolean, onCheckedChange: ((Boolean) -> Any?)?, modifier: Modifier?, enabled: Boolean, colors: Any?,
        composer: Composer, changed: Int, default: Int,
    ) = Switch(checked, onCheckedChange?.let { { value: Boolean -> it(value); Unit } }, modifier, (default and 16) != 0 || enabled, colors, composer, changed, 0)
}
