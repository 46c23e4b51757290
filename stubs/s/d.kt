// Stand-in for compose-animation-core's Animatable (a Float animatable) under the name R8 gave it here
// (s.d, FlingHandler): the real-named stand-in.
package s

typealias d = androidx.compose.animation.core.Animatable<Float, androidx.compose.animation.core.AnimationVector1D>
