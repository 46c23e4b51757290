// Stand-in for Compose's ImageVector.Builder under the invented name vector.VectorBuilder
// (ProfileScreen.kt, ToolsPanelLambda.kt): the compiled-form constructor as written and the static
// addPath(builder, nodes, fill), forwarding to androidx.compose.ui.graphics.vector.ImageVector.Builder.
package vector

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode

open class VectorBuilder(
    name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
    tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, default: Int,
) : ImageVector.Builder(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, tintColor, tintBlendMode, autoMirror, default) {
    companion object {
        /** The nodes may come in a list typed loosely (ArrayList<Any>); each is a PathNode. */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun addPath(builder: ImageVector.Builder, pathData: List<*>, fill: Brush?): ImageVector.Builder =
            ImageVector.Builder.addPath(builder, pathData as List<PathNode>, fill)
    }
}
