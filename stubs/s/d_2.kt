// Stand-in for compose-animation-core's Animatable (a Float animatable) under the name R8 gave it here
// (s.d_2, SessionActionLambda): the real-named stand-in.
package s

typealias d_2 = androidx.compose.animation.core.Animatable<Float, androidx.compose.animation.core.AnimationVector1D>
