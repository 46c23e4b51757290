// Stand-in for Material 3's Typography under the invented name app.material.TextStyles
// (ListItemComposable.java reads `((TextStyles) typography).body` as a Java field): a base class of
// androidx.compose.material3.Typography; the field `body` (= bodyMedium, med) is material.TypeScale's.
package app.material

import androidx.compose.ui.text.TextStyle

abstract class TextStyles(body: TextStyle, textStyle: TextStyle) : material.TypeScale(body, textStyle)
