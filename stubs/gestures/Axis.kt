// Stand-in for compose-foundation's Orientation under the invented name gestures.Axis (CommonHelpers.kt:
// `Axis.Vertical`): the real enum.
package gestures

typealias Axis = androidx.compose.foundation.gestures.Orientation
