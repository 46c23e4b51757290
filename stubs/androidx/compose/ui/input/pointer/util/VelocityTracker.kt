// Stand-in for Jetpack Compose's VelocityTracker (androidx.compose.ui.input.pointer.util) and
// Velocity (androidx.compose.ui.unit): a simple two-point velocity estimate from the positions
// added (pixels per second).
@file:JvmName("VelocityTrackerKt")

package androidx.compose.ui.input.pointer.util

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.unit.Velocity

open class VelocityTracker {
    private var first: Pair<Long, Offset>? = null
    private var last: Pair<Long, Offset>? = null

    fun addPosition(timeMillis: Long, position: Offset) {
        if (first == null) first = timeMillis to position
        last = timeMillis to position
    }

    /**
     * This uses only the first and last positions added, over their whole time span. Compose
     * instead fits the recent samples within a short window.
     */
    fun calculateVelocity(): Velocity {
        val a = first ?: return Velocity.Zero
        val b = last ?: return Velocity.Zero
        val dt = (b.first - a.first) / 1000f
        if (dt <= 0f) return Velocity.Zero
        return Velocity((b.second.x - a.second.x) / dt, (b.second.y - a.second.y) / dt)
    }

    fun calculateVelocity(maximumVelocity: Velocity): Velocity {
        val v = calculateVelocity()
        return Velocity(
            v.x.coerceIn(-maximumVelocity.x, maximumVelocity.x),
            v.y.coerceIn(-maximumVelocity.y, maximumVelocity.y),
        )
    }

    fun resetTracking() {
        first = null
        last = null
    }
}

fun VelocityTracker.addPointerInputChange(event: PointerInputChange) {
    addPosition(event.uptimeMillis, event.position)
}
