// Stands in for Compose animation-core's AnimationVector under the name
// R8 gave it in shared.ApiClient (s.s_2): b() = size, a(i) = get, c() = newVector, e(i, v) = set.
package s

abstract class s_2 : androidx.compose.animation.core.AnimationVector() {
    abstract fun b(): Int
    abstract fun a(index: Int): Float
    abstract fun c(): s_2
    abstract fun e(index: Int, value: Float)
}
