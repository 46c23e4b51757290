// Stand-in for Jetpack Compose's Size (androidx.compose.ui.geometry.Size, SizeKt): width and height
// packed in a Long value class as in the real one.
@file:JvmName("SizeKt")

package androidx.compose.ui.geometry

@JvmInline
value class Size(val packedValue: Long) {
    val width: Float get() = java.lang.Float.intBitsToFloat((packedValue shr 32).toInt())
    val height: Float get() = java.lang.Float.intBitsToFloat(packedValue.toInt())
    /**
     * Compose uses the absolute width and height here, but this stub keeps their signs, so
     * Size(-10f, 4f) has minDimension -10, not 4.
     */
    val minDimension: Float get() = kotlin.math.min(width, height)
    val maxDimension: Float get() = kotlin.math.max(width, height)

    operator fun component1(): Float = width
    operator fun component2(): Float = height

    fun copy(width: Float = this.width, height: Float = this.height): Size = Size(width, height)
    fun isEmpty(): Boolean = width <= 0f || height <= 0f
    operator fun times(operand: Float): Size = Size(width * operand, height * operand)
    operator fun div(operand: Float): Size = Size(width / operand, height / operand)

    override fun toString() = "Size($width, $height)"

    companion object {
        val Zero: Size = Size(0f, 0f)
        val Unspecified: Size = Size(Float.NaN, Float.NaN)
    }
}

fun Size(width: Float, height: Float): Size = Size(packFloats(width, height))

val Size.center: Offset get() = Offset(width / 2f, height / 2f)
fun Size.toRect(): Rect = Rect(0f, 0f, width, height)
