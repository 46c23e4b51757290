// Stand-in for Material 3's Typography under the invented name material.TypeScale (ToolsPanelLambda.kt,
// SessionFactory.kt): a base class of androidx.compose.material3.Typography (through
// app.material.TextStyles, whose Java callers read `body` as a field). bodyLarge is read under its real
// name; the invented names map to body = bodyMedium, caption = bodySmall (as material.Typography's),
// heading = titleLarge (med), label = labelMedium (med).
package material

import androidx.compose.ui.text.TextStyle

abstract class TypeScale(
    @JvmField val body: TextStyle,
    textStyle: TextStyle,
) : MediumInfo(textStyle) {
    abstract val bodyLarge: TextStyle
    abstract val caption: TextStyle
    val heading: TextStyle get() = (this as androidx.compose.material3.Typography).titleLarge
    val label: TextStyle get() = (this as androidx.compose.material3.Typography).labelMedium
}
