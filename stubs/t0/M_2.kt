// Stand-in for Compose's SolidColor under the name R8 gave it here (t0.M_2): M_2(color).
package t0

open class M_2(value: Long) : androidx.compose.ui.graphics.SolidColor(value)
