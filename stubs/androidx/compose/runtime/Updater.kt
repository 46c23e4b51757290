// Stand-in for Jetpack Compose's Updater (androidx.compose.runtime.Updater), which sets a property
// of the node being emitted only when it is new or the value changed. The compiled-form callers pass
// (setter, composer, value), the order R8 gave the static `set`; that is the order taken here.
package androidx.compose.runtime

class Updater<T>(val composer: Composer) {
    companion object {
        @JvmStatic
        fun <T, V> set(block: T.(V) -> Unit, composer: Composer, value: V) {
            if (composer.inserting || composer.rememberedValue() != value) {
                composer.updateRememberedValue(value)
                composer.apply(value, block)
            }
        }
    }
}
