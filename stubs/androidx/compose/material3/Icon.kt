// Stand-in for Material 3's Icon (androidx.compose.material3.IconKt): records an "Icon" node with
// its content description and what it shows (the vector's name, or the painter). Compiled form as
// written: (imageVector, contentDescription, modifier, tint, composer, $changed, $default).
@file:JvmName("IconKt")

package androidx.compose.material3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.recordNode

internal fun recordIcon(composer: Composer, shows: String?, contentDescription: String?, modifier: Modifier?) {
    recordNode(composer, "Icon", modifier ?: Modifier, { node ->
        node.attributes["icon"] = shows
        node.attributes["contentDescription"] = contentDescription
    })
}

@Composable
fun Icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) {
    // The tint is never recorded or used, unlike the library's Icon, which tints what it draws.
    recordIcon(currentComposer, imageVector.name, contentDescription, modifier)
}

@Composable
fun Icon(painter: Painter, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) {
    recordIcon(currentComposer, painter.description, contentDescription, modifier)
}

@Composable
fun Icon(bitmap: ImageBitmap, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) {
    recordIcon(currentComposer, "bitmap", contentDescription, modifier)
}

/** Compiled form as written: (imageVector, contentDescription, modifier, tint, composer, $changed, $default). */
fun Icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, default: Int) {
    recordIcon(composer, imageVector.name, contentDescription, modifier)
}
