// Stand-in for compose-ui's pointer-input node (SuspendingPointerInputModifierNodeImpl, the
// PointerInputScope implementation) under the name R8 gave it here (F0.Q_2; NearestCandleSelector
// reads its bounds size as the packed IntSize field w0). Like the real-named stand-in it delivers no
// pointer events: awaiting them suspends until cancelled.
package F0

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.awaitCancellation

open class Q_2(@JvmField var w0: Long, density: Density) : F0.A_2, Density by density {
    override val size: IntSize get() = IntSize(w0)

    override suspend fun <R> awaitPointerEventScope(block: suspend AwaitPointerEventScope.() -> R): R = awaitCancellation()
}
