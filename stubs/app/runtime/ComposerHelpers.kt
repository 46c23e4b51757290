// Stand-in for Compose's updateChangedFlags and Updater.set under the invented holder
// app.runtime.ComposerHelpers (BuybackAllocationContent.kt).
package app.runtime

import androidx.compose.runtime.Updater

object ComposerHelpers {
    @JvmStatic
    fun updateChangedFlags(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)

    /** Updater.set with the arguments in the callers' order (setter, composer, value). */
    @JvmStatic
    fun <T, V> applyUpdate(block: T.(V) -> Unit, composer: androidx.compose.runtime.Composer, value: V) =
        Updater.set(block, composer, value)
}
