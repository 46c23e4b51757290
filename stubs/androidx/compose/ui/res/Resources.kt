// Stand-in for Jetpack Compose's resource helpers (androidx.compose.ui.res: painterResource,
// stringResource, colorResource). painterResource gives a painter that names the resource id;
// strings are read from the context's resources.
@file:JvmName("PainterResources_androidKt")

package androidx.compose.ui.res

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext

class ResourcePainter(val id: Int) : Painter() {
    override val description: String get() = "res:$id"
    override fun equals(other: Any?) = other is ResourcePainter && other.id == id
    override fun hashCode() = id
}

/**
 * No drawable is loaded, so a bad id never fails here, unlike Compose.
 */
@Composable
fun painterResource(id: Int): Painter = ResourcePainter(id)

@Composable
fun stringResource(id: Int): String = LocalContext.current.resources.getString(id)

@Composable
fun stringResource(id: Int, vararg formatArgs: Any): String = LocalContext.current.resources.getString(id, *formatArgs)
