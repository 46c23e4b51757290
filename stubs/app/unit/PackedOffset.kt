// Stand-in for compose-ui's Offset under the invented name app.unit.PackedOffset (LambdaDispatch.kt):
// the real value class.
package app.unit

typealias PackedOffset = androidx.compose.ui.geometry.Offset
