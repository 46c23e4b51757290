// Stand-in for Compose's ImageVector.Builder under the invented name vector.VectorIconBuilder
// (ThemeAndCounterContent.java: 9-argument compiled constructor; CommonHelpers.kt: 6 arguments) with the
// static addPath(builder, nodes, fill), forwarding to androidx.compose.ui.graphics.vector.ImageVector.Builder.
package vector

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode

open class VectorIconBuilder : ImageVector.Builder {
    constructor(
        name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
        tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, default: Int,
    ) : super(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, tintColor, tintBlendMode, autoMirror, default)

    constructor(name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float, autoMirror: Boolean) :
        super(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, autoMirror)

    companion object {
        // Unchecked cast: unlike the public addPath, whose nodes are typed List<PathNode>, this
        // accepts a list holding other elements without error here.
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun addPath(builder: ImageVector.Builder, pathData: List<*>, fill: Brush?): ImageVector.Builder =
            ImageVector.Builder.addPath(builder, pathData as List<PathNode>, fill)
    }
}
