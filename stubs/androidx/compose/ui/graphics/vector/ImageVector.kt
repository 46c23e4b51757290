// Stand-in for Jetpack Compose's vector images (androidx.compose.ui.graphics.vector: ImageVector,
// ImageVector.Builder, addPath, VectorKt.DefaultFillType). A vector keeps its name, sizes and path
// data; nothing is rendered. The Builder also takes the compiled-form constructor as written
// (Dp sizes and tint as Float/Long, then $default) and a static addPath(builder, nodes, fill).
@file:JvmName("VectorKt")

package androidx.compose.ui.graphics.vector

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Unspecified
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.unit.Dp

@get:JvmName("getDefaultFillType")
val DefaultFillType: PathFillType = PathFillType.NonZero

class VectorPath(
    val name: String,
    val pathData: List<PathNode>,
    val pathFillType: PathFillType,
    val fill: Brush?,
    val fillAlpha: Float,
    val stroke: Brush?,
    val strokeLineWidth: Float,
)

/**
 * Unlike Compose's ImageVector, this one implements vector.VectorIcon, keeps a flat list of paths
 * rather than a group tree, and prints as its name.
 */
class ImageVector internal constructor(
    val name: String,
    val defaultWidth: Dp,
    val defaultHeight: Dp,
    val viewportWidth: Float,
    val viewportHeight: Float,
    val tintColor: Color,
    val autoMirror: Boolean,
    val paths: List<VectorPath>,
) : vector.VectorIcon {
    override fun toString() = name

    open class Builder(
        private val name: String = "",
        private val defaultWidth: Dp,
        private val defaultHeight: Dp,
        private val viewportWidth: Float,
        private val viewportHeight: Float,
        private val tintColor: Color = 16L,
        @Suppress("unused") private val tintBlendMode: BlendMode = BlendMode.SrcIn,
        private val autoMirror: Boolean = false,
    ) {
        /** Compiled-form constructor as written: (..., tintColor, tintBlendMode as Int, autoMirror, $default). */
        constructor(
            name: String,
            defaultWidth: Float,
            defaultHeight: Float,
            viewportWidth: Float,
            viewportHeight: Float,
            tintColor: Long,
            tintBlendMode: Int,
            autoMirror: Boolean,
            default: Int,
        ) : this(
            name, defaultWidth, defaultHeight, viewportWidth, viewportHeight,
            if ((default and 32) != 0) 16L else tintColor,
            if ((default and 64) != 0) BlendMode.SrcIn else BlendMode(tintBlendMode), autoMirror,
        )

        /** Compiled-form constructor without autoMirror (6 args as written by one caller). */
        constructor(name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float, autoMirror: Boolean) :
            this(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, 16L, BlendMode.SrcIn, autoMirror)

        private val paths = ArrayList<VectorPath>()

        fun addPath(
            pathData: List<PathNode>,
            pathFillType: PathFillType = DefaultFillType,
            name: String = "",
            fill: Brush? = null,
            fillAlpha: Float = 1f,
            stroke: Brush? = null,
            strokeAlpha: Float = 1f,
            strokeLineWidth: Float = 0f,
            strokeLineCap: StrokeCap = StrokeCap.Butt,
            strokeLineJoin: StrokeJoin = StrokeJoin.Bevel,
            strokeLineMiter: Float = 4f,
        ): Builder {
            // Stroke alpha, cap, join and miter are dropped here, though Compose keeps them on the
            // path.
            paths.add(VectorPath(name, pathData, pathFillType, fill, fillAlpha, stroke, strokeLineWidth))
            return this
        }

        /**
         * Compose's Builder is single use and throws once build has run; this one can keep adding
         * paths and build again, and each vector gets its own copy of the list.
         */
        fun build(): ImageVector =
            ImageVector(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, tintColor, autoMirror, ArrayList(paths))

        companion object {
            /** Compiled-form default-args call as written: (builder, pathData, fill). */
            @JvmStatic
            fun addPath(builder: Builder, pathData: List<PathNode>, fill: Brush?): Builder =
                builder.addPath(pathData, fill = fill)
        }
    }

    companion object
}

/** Source-level DSL: `path(fill = SolidColor(...)) { moveTo(...) ... }`. */
inline fun ImageVector.Builder.path(
    name: String = "",
    fill: Brush? = null,
    fillAlpha: Float = 1f,
    stroke: Brush? = null,
    strokeAlpha: Float = 1f,
    strokeLineWidth: Float = 0f,
    strokeLineCap: StrokeCap = StrokeCap.Butt,
    strokeLineJoin: StrokeJoin = StrokeJoin.Bevel,
    strokeLineMiter: Float = 4f,
    pathFillType: PathFillType = DefaultFillType,
    pathBuilder: PathBuilder.() -> Unit,
): ImageVector.Builder = addPath(
    PathBuilder().apply(pathBuilder).nodes, pathFillType, name, fill, fillAlpha, stroke, strokeAlpha,
    strokeLineWidth, strokeLineCap, strokeLineJoin, strokeLineMiter,
)
