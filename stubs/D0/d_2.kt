// Stand-in for Compose's VelocityTrackerKt facade under the name R8 gave it here (D0.d_2):
// g = addPointerInputChange(tracker, change, offset), the change's position moved by offset.
package D0

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.util.VelocityTracker

object d_2 {
    @JvmStatic
    fun g(tracker: VelocityTracker, change: PointerInputChange, offset: Long) {
        // Skips the historical points and press resets that Compose's version handles.
        tracker.addPosition(change.uptimeMillis, change.position + Offset(offset))
    }
}
