// Stand-in for Jetpack Compose's paint value types (androidx.compose.ui.graphics): StrokeCap,
// StrokeJoin, PathFillType, BlendMode, PathEffect (+ asComposePathEffect), FilterQuality.
// Int value classes with the real constants; nothing is painted.
@file:JvmName("AndroidPathEffect_androidKt")

package androidx.compose.ui.graphics

/**
 * Like the classes below, StrokeCap prints as StrokeCap(value=1) rather than by constant name as
 * in Compose.
 */
@JvmInline
value class StrokeCap(val value: Int) {
    companion object {
        val Butt = StrokeCap(0)
        val Round = StrokeCap(1)
        val Square = StrokeCap(2)
    }
}

@JvmInline
value class StrokeJoin(val value: Int) {
    companion object {
        val Miter = StrokeJoin(0)
        val Round = StrokeJoin(1)
        val Bevel = StrokeJoin(2)
    }
}

@JvmInline
value class PathFillType(val value: Int) {
    companion object {
        val NonZero = PathFillType(0)
        val EvenOdd = PathFillType(1)
    }
}

@JvmInline
value class BlendMode(val value: Int) {
    companion object {
        val SrcOver = BlendMode(3)
        val SrcIn = BlendMode(5)
    }
}

interface PathEffect {
    companion object {
        fun dashPathEffect(intervals: FloatArray, phase: Float = 0f): PathEffect =
            AndroidPathEffect(android.graphics.DashPathEffect(intervals, phase))
    }
}

class AndroidPathEffect(val nativePathEffect: android.graphics.PathEffect) : PathEffect

fun android.graphics.PathEffect.asComposePathEffect(): PathEffect = AndroidPathEffect(this)

