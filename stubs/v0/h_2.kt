// Stand-in for Compose's drawscope Stroke under the name R8 gave it here (v0.h_2): the real-named
// stand-in, built in compiled form (width, miter, cap, join, $default).
package v0

typealias h_2 = androidx.compose.ui.graphics.drawscope.Stroke
