// Stand-in for Material 3's TypographyKt facade under the name R8 gave it here (W.M3_2):
// a = LocalTypography.
package W

import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Typography

object M3_2 {
    @JvmField val a: a0.Y0_2<Typography> = LocalTypography as a0.Y0_2<Typography>
}
