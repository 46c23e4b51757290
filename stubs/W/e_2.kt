// Stand-in for Material 3's menu facade under the name R8 gave it here (W.e_2): b = DropdownMenuItem
// in compiled form (text, onClick, modifier, flag, leadingIcon, trailingIcon, composer, $changed);
// forwards to androidx.compose.material3.DropdownMenuItem.
package W

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

@Suppress("UNCHECKED_CAST")
object e_2 {
    @JvmStatic
    fun b(
        text: (Composer, Int) -> Any?, onClick: Function0<*>, modifier: Modifier?, flag: Boolean,
        leadingIcon: ((Composer, Int) -> Any?)?, trailingIcon: ((Composer, Int) -> Any?)?, composer: Composer, changed: Int,
    ) = DropdownMenuItem(text, onClick as () -> Unit, modifier, flag, leadingIcon, trailingIcon, composer, changed)
}
