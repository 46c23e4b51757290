// Stand-in for compose-animation-core's Animatable under the invented name app.animation.AnimatedValue
// (PagerContentLambda.kt, where it is held and passed on): the real type, a Float animatable (med).
package app.animation

typealias AnimatedValue = androidx.compose.animation.core.Animatable<Float, androidx.compose.animation.core.AnimationVector1D>
