// Stand-in for Compose foundation's TextFieldScrollerPosition under the name R8 gave it here (I.V0_2):
// the real-named stand-in, built as V0_2(orientation, initialOffset).
package I

typealias V0_2 = androidx.compose.foundation.text.TextFieldScrollerPosition
