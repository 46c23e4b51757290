// Stand-in for Compose's VelocityTracker under the name R8 gave it here (G0.e, FlingHandler):
// b(maximumVelocity) = calculateVelocity(maximumVelocity), both Velocity values in packed (Long) form.
package G0

import androidx.compose.ui.unit.Velocity

class e : androidx.compose.ui.input.pointer.util.VelocityTracker() {
    fun b(maximumVelocity: Long): Long = calculateVelocity(Velocity(maximumVelocity)).packedValue
}
