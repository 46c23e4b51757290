// Stand-in for Material 3's Icon(imageVector, ...) as TokenRowContent.kt calls it with the invented
// icon holder icons.TrailingIcon itself in place of its vector (TrailingIcon.get()).
package androidx.compose.material3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun Icon(icon: icons.TrailingIcon, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) =
    Icon(icon.get(), contentDescription, modifier, tint)
