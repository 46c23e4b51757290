// Stand-in for Compose's Updater.set under the invented name runtime.NodeUpdater (SessionFactory.kt).
package runtime

object NodeUpdater {
    /** Updater.set with the arguments in the callers' order (setter, composer, value). */
    @JvmStatic
    fun <T, V> set(block: T.(V) -> Unit, composer: androidx.compose.runtime.Composer, value: V) =
        androidx.compose.runtime.Updater.set(block, composer, value)
}
