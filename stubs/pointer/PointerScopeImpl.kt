// Stand-in for compose-ui's pointer-input node (SuspendingPointerInputModifierNodeImpl, the
// PointerInputScope implementation) under the invented name pointer.PointerScopeImpl (ToolsPanelLambda.kt):
// the code reads its bounds size as a packed IntSize Long (`boundsSize shr 32` = width).
package pointer

import androidx.compose.ui.input.pointer.PointerInputScope

interface PointerScopeImpl : PointerInputScope {
    val boundsSize: Long get() = size.packedValue
}
