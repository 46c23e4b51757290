// Stand-in for compose-ui's Offset under the invented name app.geometry.PackedOffset (ResultMapper.kt:
// `PackedOffset(packed)`, `x as PackedOffset`): the real value class.
package app.geometry

typealias PackedOffset = androidx.compose.ui.geometry.Offset
