// Stands in for Compose animation-core's Animations (one FloatAnimationSpec
// per vector dimension) under the name R8 gave it in shared.ApiClient (s.t_2).
package s

interface t_2 {
    fun get(index: Int): D_2
}
