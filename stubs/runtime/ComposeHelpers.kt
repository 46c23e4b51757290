// Stand-in for Compose's updateChangedFlags and Updater.set under the invented holder
// runtime.ComposeHelpers (ToolsPanelLambda.kt).
package runtime

import androidx.compose.runtime.Updater

object ComposeHelpers {
    @JvmStatic
    fun updateChangedFlags(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)

    /** Updater.set with the arguments in the callers' order (setter, composer, value). */
    @JvmStatic
    fun <T, V> update(block: T.(V) -> Unit, composer: androidx.compose.runtime.Composer, value: V) =
        Updater.set(block, composer, value)
}
