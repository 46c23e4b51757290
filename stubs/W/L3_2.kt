// Stand-in for Material 3's Typography under the name R8 gave it here (W.L3_2): the text styles the
// callers read under R8's field names (declaration order: e headlineMedium, f headlineSmall,
// g titleLarge, h titleMedium, k bodyMedium, l bodySmall, n labelMedium, o labelSmall), forwarding to
// androidx.compose.material3.Typography, which implements it.
package W

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle

interface L3_2 {
    val e: TextStyle get() = (this as Typography).headlineMedium
    val f: TextStyle get() = (this as Typography).headlineSmall
    val g: TextStyle get() = (this as Typography).titleLarge
    val h: TextStyle get() = (this as Typography).titleMedium
    val k: TextStyle get() = (this as Typography).bodyMedium
    val l: TextStyle get() = (this as Typography).bodySmall
    val n: TextStyle get() = (this as Typography).labelMedium
    val o: TextStyle get() = (this as Typography).labelSmall
}
