// Stand-in for Jetpack Compose's Velocity (androidx.compose.ui.unit.Velocity): x and y in pixels
// per second, packed in a Long as the real one.
@file:JvmName("VelocityKt")

package androidx.compose.ui.unit

@JvmInline
value class Velocity(val packedValue: Long) {
    val x: Float get() = java.lang.Float.intBitsToFloat((packedValue shr 32).toInt())
    val y: Float get() = java.lang.Float.intBitsToFloat(packedValue.toInt())
    operator fun component1() = x
    operator fun component2() = y
    operator fun minus(other: Velocity) = Velocity(x - other.x, y - other.y)
    operator fun plus(other: Velocity) = Velocity(x + other.x, y + other.y)
    override fun toString() = "($x, $y) px/sec"

    companion object {
        val Zero = Velocity(0f, 0f)
    }
}

fun Velocity(x: Float, y: Float): Velocity = Velocity(
    (java.lang.Float.floatToRawIntBits(x).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(y).toLong() and 0xFFFFFFFFL),
)
