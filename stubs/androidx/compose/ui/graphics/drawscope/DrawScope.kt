// Stand-in for Jetpack Compose's DrawScope (androidx.compose.ui.graphics.drawscope: DrawScope,
// DrawContext, DrawTransform, DrawStyle, Fill, Stroke, withTransform, translate ...). The draw
// calls the app's drawing lambdas make are declared; the stand-in never draws, so no
// implementation is needed for the tree.
@file:JvmName("DrawScopeKt")

package androidx.compose.ui.graphics.drawscope

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

sealed class DrawStyle

object Fill : DrawStyle()

/**
 * The compiled-form constructor ignores its mask, so a caller that leaves miter defaulted passes
 * 0f, which stays 0f here where Compose would use 4f.
 */
class Stroke(
    val width: Float = 0f,
    val miter: Float = 4f,
    val cap: StrokeCap = StrokeCap.Butt,
    val join: StrokeJoin = StrokeJoin.Miter,
    val pathEffect: PathEffect? = null,
) : DrawStyle() {
    /** Compiled-form constructor as written: (width, miter, cap, join, $default). */
    constructor(width: Float, miter: Float, cap: Int, join: Int, @Suppress("UNUSED_PARAMETER") default: Int) :
        this(width, miter, StrokeCap(cap), StrokeJoin(join), null)
}

interface DrawTransform {
    val size: Size
    fun translate(left: Float = 0f, top: Float = 0f)
    fun scale(scaleX: Float, scaleY: Float, pivot: Offset)
    fun rotate(degrees: Float, pivot: Offset)
    fun clipRect(left: Float, top: Float, right: Float, bottom: Float)
    fun inset(left: Float, top: Float, right: Float, bottom: Float)
}

interface DrawContext {
    val size: Size
    val canvas: Canvas
    val transform: DrawTransform
}

interface DrawScope : Density {
    val drawContext: DrawContext
    val size: Size
    val center: Offset get() = Offset(size.width / 2f, size.height / 2f)
    val layoutDirection: LayoutDirection

    fun drawLine(
        color: Color, start: Offset, end: Offset, strokeWidth: Float = 0f, cap: StrokeCap = StrokeCap.Butt,
        pathEffect: PathEffect? = null, alpha: Float = 1f, blendMode: BlendMode = BlendMode.SrcOver,
    )

    fun drawLine(
        brush: Brush, start: Offset, end: Offset, strokeWidth: Float = 0f, cap: StrokeCap = StrokeCap.Butt,
        pathEffect: PathEffect? = null, alpha: Float = 1f, blendMode: BlendMode = BlendMode.SrcOver,
    )

    fun drawRect(
        color: Color, topLeft: Offset = Offset.Zero, size: Size = this.size, alpha: Float = 1f,
        style: DrawStyle = Fill, blendMode: BlendMode = BlendMode.SrcOver,
    )

    fun drawRect(
        brush: Brush, topLeft: Offset = Offset.Zero, size: Size = this.size, alpha: Float = 1f,
        style: DrawStyle = Fill, blendMode: BlendMode = BlendMode.SrcOver,
    )

    fun drawRoundRect(
        color: Color, topLeft: Offset = Offset.Zero, size: Size = this.size, cornerRadius: CornerRadius = CornerRadius.Zero,
        style: DrawStyle = Fill, alpha: Float = 1f, blendMode: BlendMode = BlendMode.SrcOver,
    )

    fun drawCircle(
        color: Color, radius: Float = size.minDimension / 2f, center: Offset = this.center, alpha: Float = 1f,
        style: DrawStyle = Fill, blendMode: BlendMode = BlendMode.SrcOver,
    )

    fun drawCircle(
        brush: Brush, radius: Float = size.minDimension / 2f, center: Offset = this.center, alpha: Float = 1f,
        style: DrawStyle = Fill, blendMode: BlendMode = BlendMode.SrcOver,
    )

    fun drawPath(path: Path, color: Color, alpha: Float = 1f, style: DrawStyle = Fill, blendMode: BlendMode = BlendMode.SrcOver)

    fun drawPath(path: Path, brush: Brush, alpha: Float = 1f, style: DrawStyle = Fill, blendMode: BlendMode = BlendMode.SrcOver)

    fun drawImage(image: ImageBitmap, topLeft: Offset = Offset.Zero, alpha: Float = 1f)

    /**
     * The mask is ignored here as well, so a defaulted alpha arrives as 0f and stays 0f instead of
     * Compose's 1f; only a null style becomes Fill.
     */
    companion object {
        /** Compiled-form default-args call as written: (scope, path, brush, alpha, style, $default). */
        @JvmStatic
        fun drawPath(scope: DrawScope, path: Path, brush: Brush, alpha: Float, style: DrawStyle?, @Suppress("UNUSED_PARAMETER") default: Int) =
            scope.drawPath(path, brush, alpha, style ?: Fill)
    }
}

/**
 * Compose saves the canvas before the transform and restores it after drawBlock; here nothing is
 * restored, so the transform outlasts the block, as it also does for scale and rotate below.
 */
inline fun DrawScope.withTransform(transformBlock: DrawTransform.() -> Unit, drawBlock: DrawScope.() -> Unit) {
    drawContext.transform.transformBlock()
    drawBlock()
}

inline fun DrawScope.translate(left: Float = 0f, top: Float = 0f, block: DrawScope.() -> Unit) {
    drawContext.transform.translate(left, top)
    block()
    drawContext.transform.translate(-left, -top)
}

inline fun DrawScope.scale(scaleX: Float, scaleY: Float, pivot: Offset = center, block: DrawScope.() -> Unit) {
    drawContext.transform.scale(scaleX, scaleY, pivot)
    block()
}

inline fun DrawScope.rotate(degrees: Float, pivot: Offset = center, block: DrawScope.() -> Unit) {
    drawContext.transform.rotate(degrees, pivot)
    block()
}

fun DrawTransform.scale(scaleX: Float, scaleY: Float) = scale(scaleX, scaleY, Offset.Zero)
