// Stand-in for Compose's mutableStateOf (SnapshotStateKt) under the invented holder snapshot.States
// (PaddingLayoutModifier.kt: `States.mutableValueOf(x)`).
package snapshot

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object States {
    @JvmStatic
    fun mutableValueOf(value: Any?): MutableState<Any?> = mutableStateOf(value)
}
