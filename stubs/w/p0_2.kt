// Stand-in for Compose foundation's gestures Orientation under the name R8 gave it here (w.p0_2):
// the real-named stand-in enum (Vertical, Horizontal).
package w

typealias p0_2 = androidx.compose.foundation.gestures.Orientation
