// Stand-in for Jetpack Compose's Offset (androidx.compose.ui.geometry.Offset, OffsetKt): two Floats
// packed in a Long value class as the real one does (x high 32 bits, y low 32 bits), so compiled
// callers' packed Longs mean the same. Arithmetic and the members callers use.
@file:JvmName("OffsetKt")

package androidx.compose.ui.geometry

import kotlin.math.sqrt

@JvmInline
value class Offset(val packedValue: Long) {
    val x: Float get() = java.lang.Float.intBitsToFloat((packedValue shr 32).toInt())
    val y: Float get() = java.lang.Float.intBitsToFloat(packedValue.toInt())

    operator fun component1(): Float = x
    operator fun component2(): Float = y

    fun copy(x: Float = this.x, y: Float = this.y): Offset = Offset(x, y)
    fun getDistance(): Float = sqrt(x * x + y * y)
    fun getDistanceSquared(): Float = x * x + y * y
    fun isValid(): Boolean = !x.isNaN() && !y.isNaN()

    operator fun minus(other: Offset): Offset = Offset(x - other.x, y - other.y)
    operator fun plus(other: Offset): Offset = Offset(x + other.x, y + other.y)
    operator fun unaryMinus(): Offset = Offset(-x, -y)
    operator fun times(operand: Float): Offset = Offset(x * operand, y * operand)
    operator fun div(operand: Float): Offset = Offset(x / operand, y / operand)

    /**
     * Coordinates print in full here; Compose rounds each to one decimal place.
     */
    override fun toString() = if (this == Unspecified) "Offset.Unspecified" else "Offset($x, $y)"

    companion object {
        val Zero: Offset = Offset(0f, 0f)
        val Infinite: Offset = Offset(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY)
        val Unspecified: Offset = Offset(Float.NaN, Float.NaN)
    }
}

fun Offset(x: Float, y: Float): Offset = Offset(packFloats(x, y))

internal fun packFloats(a: Float, b: Float): Long =
    (java.lang.Float.floatToRawIntBits(a).toLong() shl 32) or
        (java.lang.Float.floatToRawIntBits(b).toLong() and 0xFFFFFFFFL)

val Offset.isSpecified: Boolean get() = packedValue != Offset.Unspecified.packedValue
val Offset.isUnspecified: Boolean get() = packedValue == Offset.Unspecified.packedValue
