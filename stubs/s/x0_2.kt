// Stands in for Compose animation-core's VectorizedFiniteAnimationSpec
// under the name R8 gave it in shared.ApiClient (s.x0_2): b = getDurationNanos, k = getValueFromNanos,
// g = getVelocityFromNanos, u = getEndVelocity.
package s

interface x0_2 {
    fun b(initialValue: s_2, targetValue: s_2, initialVelocity: s_2): Long
    fun k(playTimeNanos: Long, initialValue: s_2, targetValue: s_2, initialVelocity: s_2): s_2
    fun g(playTimeNanos: Long, initialValue: s_2, targetValue: s_2, initialVelocity: s_2): s_2
    fun u(initialValue: s_2, targetValue: s_2, initialVelocity: s_2): s_2
}
