// Stand-in for Compose's VelocityTracker under the name R8 gave it here (G0.e_2).
package G0

typealias e_2 = androidx.compose.ui.input.pointer.util.VelocityTracker
