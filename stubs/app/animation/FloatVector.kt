// Stand-in for compose-animation-core's AnimationVector2D under the invented name app.animation.FloatVector
// (ResultMapper.kt: `FloatVector(x, y)`, `x as FloatVector`): the real class.
package app.animation

typealias FloatVector = androidx.compose.animation.core.AnimationVector2D
