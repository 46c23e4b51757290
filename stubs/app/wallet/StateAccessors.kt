// Stand-in for the Java-style accessors of Compose's State/MutableState (getValue()/setValue(v)) as the
// decompiled Kotlin files of app.wallet call them: forward to the `value` property of
// androidx.compose.runtime.State / MutableState.
package app.wallet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal fun <T> State<T>.getValue(): T = value

internal fun <T> MutableState<T>.setValue(value: T) {
    this.value = value
}
