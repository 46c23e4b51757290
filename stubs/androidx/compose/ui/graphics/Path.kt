// Stand-in for Jetpack Compose's Path (androidx.compose.ui.graphics.Path, AndroidPath_androidKt's
// Path() factory): the path building calls, backed by an android.graphics.Path. Nothing is drawn.
@file:JvmName("AndroidPath_androidKt")

package androidx.compose.ui.graphics

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect

interface Path {
    fun moveTo(x: Float, y: Float)
    fun relativeMoveTo(dx: Float, dy: Float)
    fun lineTo(x: Float, y: Float)
    fun relativeLineTo(dx: Float, dy: Float)
    fun quadraticTo(x1: Float, y1: Float, x2: Float, y2: Float)
    fun relativeQuadraticTo(dx1: Float, dy1: Float, dx2: Float, dy2: Float)
    fun cubicTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float)
    fun relativeCubicTo(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float)
    fun addRect(rect: Rect)
    fun close()
    fun reset()
    fun translate(offset: Offset)
    fun getBounds(): Rect
    val isEmpty: Boolean
}

open class AndroidPath(val internalPath: android.graphics.Path = android.graphics.Path()) : Path {
    override fun moveTo(x: Float, y: Float) = internalPath.moveTo(x, y)
    override fun relativeMoveTo(dx: Float, dy: Float) = internalPath.rMoveTo(dx, dy)
    override fun lineTo(x: Float, y: Float) = internalPath.lineTo(x, y)
    override fun relativeLineTo(dx: Float, dy: Float) = internalPath.rLineTo(dx, dy)
    override fun quadraticTo(x1: Float, y1: Float, x2: Float, y2: Float) = internalPath.quadTo(x1, y1, x2, y2)
    override fun relativeQuadraticTo(dx1: Float, dy1: Float, dx2: Float, dy2: Float) =
        internalPath.rQuadTo(dx1, dy1, dx2, dy2)
    override fun cubicTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) =
        internalPath.cubicTo(x1, y1, x2, y2, x3, y3)
    override fun relativeCubicTo(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) =
        internalPath.rCubicTo(dx1, dy1, dx2, dy2, dx3, dy3)
    /**
     * Unlike Compose's AndroidPath, no check rejects a Rect with a NaN edge, so such values reach
     * android.graphics.Path.addRect as they are.
     */
    override fun addRect(rect: Rect) =
        internalPath.addRect(rect.left, rect.top, rect.right, rect.bottom, android.graphics.Path.Direction.CCW)
    override fun close() = internalPath.close()
    override fun reset() = internalPath.reset()
    override fun translate(offset: Offset) = internalPath.offset(offset.x, offset.y)
    override fun getBounds(): Rect {
        val r = android.graphics.RectF()
        @Suppress("DEPRECATION")
        internalPath.computeBounds(r, true)
        return Rect(r.left, r.top, r.right, r.bottom)
    }
    override val isEmpty: Boolean get() = internalPath.isEmpty
}

fun Path(): Path = AndroidPath()

/**
 * A Path that is not an AndroidPath fails here with ClassCastException, where Compose throws
 * UnsupportedOperationException.
 */
fun Path.asAndroidPath(): android.graphics.Path = (this as AndroidPath).internalPath
