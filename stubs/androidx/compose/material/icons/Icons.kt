// Stand-in for Material's icon set (androidx.compose.material.icons: Icons and its theme objects,
// materialIcon, materialPath). An icon is an ImageVector named like the real one
// ("Filled.Close"); its path data is not reproduced (nothing is drawn). The icons the app uses are
// extension properties in the theme packages (icons.filled, icons.outlined, icons.automirrored.*).
@file:JvmName("IconsKt")

package androidx.compose.material.icons

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder

object Icons {
    object Filled
    object Outlined
    object Rounded
    object Sharp
    object TwoTone

    /** Icons.Default is Icons.Filled. */
    val Default: Filled get() = Filled

    object AutoMirrored {
        object Filled
        object Outlined

        val Default: Filled get() = Filled
    }
}

private val cache = HashMap<String, ImageVector>()

/** The named 24x24 material icon (built once). */
fun materialIcon(name: String, autoMirror: Boolean = false, block: ImageVector.Builder.() -> ImageVector.Builder = { this }): ImageVector =
    synchronized(cache) {
        // Keyed by name only, so the first call's autoMirror and block stay for that name.
        cache.getOrPut(name) {
            ImageVector.Builder(name, 24f, 24f, 24f, 24f, autoMirror = autoMirror).block().build()
        }
    }

inline fun ImageVector.Builder.materialPath(pathBuilder: PathBuilder.() -> Unit): ImageVector.Builder =
    addPath(PathBuilder().apply(pathBuilder).nodes, fill = androidx.compose.ui.graphics.SolidColor(0xFF000000L shl 32))
