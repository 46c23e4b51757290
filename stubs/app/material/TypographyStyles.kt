// Stand-in for Material 3's Typography under the invented name app.material.TypographyStyles
// (BuybackAllocationContent.kt): androidx.compose.material3.Typography implements it. smallStyle = bodySmall.
package app.material

import androidx.compose.ui.text.TextStyle

interface TypographyStyles {
    val smallStyle: TextStyle get() = (this as androidx.compose.material3.Typography).bodySmall
}
