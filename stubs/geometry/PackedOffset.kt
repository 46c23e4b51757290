// Stand-in for compose-ui's Offset under the invented name geometry.PackedOffset (ToolsPanelLambda.kt:
// `x as geometry.PackedOffset`, `geometry.PackedOffset(packed)`): the real value class.
package geometry

typealias PackedOffset = androidx.compose.ui.geometry.Offset
