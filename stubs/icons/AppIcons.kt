// Stand-in for the app's logo painter under the invented holder icons.AppIcons (SizedLogoContent.kt):
// a vector painter that names the logo (nothing is drawn here).
package icons

import androidx.compose.material.icons.materialIcon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter

object AppIcons {
    @Composable
    fun logo(): Painter = rememberVectorPainter(materialIcon("AppLogo"))
}
