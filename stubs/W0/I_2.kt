// Stand-in for Compose's TextLayoutInput under the name R8 gave it here (W0.I_2), built in compiled
// form (text, style, placeholders, maxLines, softWrap, overflow, density, layoutDirection,
// fontFamilyResolver, constraints). It only keeps what it was given; nothing is laid out.
package W0

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class I_2(
    val text: AnnotatedString,
    val style: TextStyle,
    val placeholders: List<Any?>,
    val maxLines: Int,
    val softWrap: Boolean,
    val overflow: Int,
    val density: Density,
    val layoutDirection: LayoutDirection,
    val fontFamilyResolver: Any?,
    val constraints: Constraints,
)
