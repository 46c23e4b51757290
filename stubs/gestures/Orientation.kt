// Stand-in for compose-foundation's gestures Orientation under the invented name gestures.Orientation
// (SessionFactory.kt: `Orientation.Vertical`): the real enum.
package gestures

typealias Orientation = androidx.compose.foundation.gestures.Orientation
