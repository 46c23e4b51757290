// Stand-in for Compose's MutableLongState under the name R8 gave it here (a0.h0_2).
package a0

interface h0_2 : androidx.compose.runtime.MutableLongState {
    fun g(): Long = longValue
    fun i(value: Long) {
        longValue = value
    }
}
