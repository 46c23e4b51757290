// Stand-in for Material 3's Typography under the invented name material.MediumInfo
// (ThemeAndCounterContent.java reads `((MediumInfo) typography).textStyle` as a Java field): a base class
// of androidx.compose.material3.Typography (through material.TypeScale and app.material.TextStyles).
// textStyle = bodyMedium (low: which style).
package material

import androidx.compose.ui.text.TextStyle

abstract class MediumInfo(
    @JvmField val textStyle: TextStyle,
)
