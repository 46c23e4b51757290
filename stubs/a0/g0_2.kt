// Stand-in for Compose's MutableIntState under the name R8 gave it here (a0.g0_2). The callers
// construct it (`new a0.g0_2(1)`), so it is a class; mutableIntStateOf returns one too.
package a0

import androidx.compose.runtime.SnapshotMutableIntStateImpl

open class g0_2(value: Int) : SnapshotMutableIntStateImpl(value) {
    fun g(): Int = intValue
    fun i(value: Int) {
        intValue = value
    }
}
