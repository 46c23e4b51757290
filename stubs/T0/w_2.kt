// Stand-in for Compose's SemanticsPropertiesKt facade under the name R8 gave it here (T0.w_2):
// b = setContentDescription, c = setRole with the Role unboxed to its Int (5 = Role.Image),
// d = setSelected; forwards to androidx.compose.ui.semantics.
package T0

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected

object w_2 {
    @JvmStatic
    fun b(receiver: SemanticsPropertyReceiver, value: String) {
        receiver.contentDescription = value
    }

    @JvmStatic
    fun c(receiver: SemanticsPropertyReceiver, role: Int) {
        receiver.role = Role(role)
    }

    @JvmStatic
    fun d(receiver: SemanticsPropertyReceiver, selected: Boolean) {
        receiver.selected = selected
    }
}
