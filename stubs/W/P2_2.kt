// Stand-in for the SnackbarVisuals R8 named W.P2_2, built from the message alone: a short snackbar
// with no action and no dismiss action (an androidx.compose.material3.SnackbarVisuals).
package W

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals

open class P2_2(override val message: String) : SnackbarVisuals {
    override val actionLabel: String? get() = null
    override val withDismissAction: Boolean get() = false
    override val duration: SnackbarDuration get() = SnackbarDuration.Short
}
