// Stand-in for Material 3's Typography under the invented name material.Typography (ProfileScreen.kt):
// androidx.compose.material3.Typography implements it. The style the code reads as `caption` is bodySmall.
package material

import androidx.compose.ui.text.TextStyle

interface Typography {
    val caption: TextStyle get() = (this as androidx.compose.material3.Typography).bodySmall
}
