// Stands in for Compose animation-core's FloatAnimationSpec under the name
// R8 gave it in shared.ApiClient (s.D_2): c = getDurationNanos, e = getValueFromNanos,
// b = getVelocityFromNanos, d = getEndVelocity.
package s

interface D_2 {
    fun c(initialValue: Float, targetValue: Float, initialVelocity: Float): Long
    fun e(playTimeNanos: Long, initialValue: Float, targetValue: Float, initialVelocity: Float): Float
    fun b(playTimeNanos: Long, initialValue: Float, targetValue: Float, initialVelocity: Float): Float
    fun d(initialValue: Float, targetValue: Float, initialVelocity: Float): Float
}
