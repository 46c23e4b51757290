// Stand-in for Jetpack Compose foundation's Image and Canvas (androidx.compose.foundation: ImageKt,
// CanvasKt). Image records an "Image" node with its content description and what it shows (the
// vector's name or the painter); Canvas emits a plain layout node and never runs its draw block.
@file:JvmName("ImageKt")

package androidx.compose.foundation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.emitLayout
import androidx.compose.ui.platform.recordNode

@Composable
fun Image(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1f,
    colorFilter: Any? = null,
) {
    // Alignment, contentScale, alpha and colorFilter are ignored here, while Compose applies them
    // when drawing.
    recordNode(currentComposer, "Image", modifier, {
        it.attributes["contentDescription"] = contentDescription
        it.attributes["image"] = painter.description
    })
}

@Composable
fun Image(
    imageVector: ImageVector,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1f,
    colorFilter: Any? = null,
) {
    recordNode(currentComposer, "Image", modifier, {
        it.attributes["contentDescription"] = contentDescription
        it.attributes["image"] = imageVector.name
    })
}

@Composable
fun Image(
    bitmap: ImageBitmap,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1f,
    colorFilter: Any? = null,
) {
    // Unlike the painter and vector overloads, this one records no image attribute.
    recordNode(currentComposer, "Image", modifier, { it.attributes["contentDescription"] = contentDescription })
}

object CanvasMeasurePolicy : MeasurePolicy

@Composable
fun Canvas(modifier: Modifier, onDraw: DrawScope.() -> Unit) {
    emitLayout(currentComposer, CanvasMeasurePolicy, modifier)
}
