// Stand-in for Compose's HapticFeedback under the name R8 gave it here (B0.a_2): a(type) =
// performHapticFeedback(HapticFeedbackType(type)). The platform feedback implements it.
package B0

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

interface a_2 : HapticFeedback {
    fun a(type: Int) = performHapticFeedback(HapticFeedbackType(type))
}
