// Stand-in for an R8-merged facade of Compose runtime statics (a0.y_2): l = mutableStateOf,
// p = Updater.set, s = updateChangedFlags, m = currentValueOf (here: a read from a locals map).
package a0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.updateChangedFlags

object y_2 {
    @JvmStatic
    fun <T> l(value: T): MutableState<T> = mutableStateOf(value)

    @JvmStatic
    fun <T, V> p(block: T.(V) -> Unit, composer: Composer, value: V) = Updater.set(block, composer, value)

    @JvmStatic
    fun s(flags: Int): Int = updateChangedFlags(flags)

    @JvmStatic
    fun <T> m(node: Any?, local: CompositionLocal<T>): T = (node as CompositionLocalMap)[local]
}
