// Stand-in for Material 3's SnackbarHostState under the name R8 gave it here (W.R2_2): a(visuals) =
// showSnackbar(visuals), suspending until the snackbar is dismissed or acted on.
// androidx.compose.material3.SnackbarHostState implements it.
package W

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.SnackbarVisuals

interface R2_2 {
    suspend fun a(visuals: SnackbarVisuals): SnackbarResult = (this as SnackbarHostState).showSnackbar(visuals)
}
