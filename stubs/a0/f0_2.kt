// Stand-in for Compose's MutableFloatState under the name R8 gave it here (a0.f0_2).
package a0

interface f0_2 : androidx.compose.runtime.MutableFloatState {
    fun g(): Float = floatValue

    fun i(value: Float) {
        floatValue = value
    }
}
