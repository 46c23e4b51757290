// Stand-in for compose-ui's Velocity accessors under the name R8 gave the holder here (i1.s,
// FlingHandler): d(packed) = Velocity.y.
package i1

object s {
    @JvmStatic
    fun d(velocity: Long): Float = androidx.compose.ui.unit.Velocity(velocity).y
}
