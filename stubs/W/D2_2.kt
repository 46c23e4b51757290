// Stand-in for Material 3's SheetState under the name R8 gave it here (W.D2_2): b() = hide(), a
// suspending call; androidx.compose.material3.SheetState implements it.
package W

import androidx.compose.material3.SheetState

interface D2_2 {
    suspend fun b() = (this as SheetState).hide()
}
