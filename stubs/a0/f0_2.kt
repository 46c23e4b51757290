// Stand-in for Compose's MutableFloatState under the name R8 gave it here (a0.f0_2).
// It is also runtime.MutableFloatValue, the name ToolsPanelLambda takes it under, and (as MutableFloatState is a
// MutableState<Float>) the MutableState that PointerInputHandler keeps it as.
package a0

interface f0_2 : androidx.compose.runtime.MutableFloatState, runtime.MutableFloatValue {
    override var value: Float
        get() = floatValue
        set(value) {
            floatValue = value
        }

    fun g(): Float = floatValue

    fun i(value: Float) {
        floatValue = value
    }
}
