// Stand-in for Compose's ImageVector.Builder under the name R8 gave it here (z0.e_2): constructed
// with the compiled-form arguments as written; b() = build(); static a(builder, pathData, fill) =
// addPath$default.
package z0

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode

open class e_2(
    name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
    tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, default: Int,
) : ImageVector.Builder(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, tintColor, tintBlendMode, autoMirror, default) {
    fun b(): ImageVector = build()

    companion object {
        @JvmStatic
        fun a(builder: ImageVector.Builder, pathData: List<PathNode>, fill: Brush?): ImageVector.Builder =
            ImageVector.Builder.addPath(builder, pathData, fill)
    }
}
