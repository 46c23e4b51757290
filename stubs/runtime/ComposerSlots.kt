// Stand-in for Compose's Composer.Empty under the invented holder runtime.ComposerSlots (SessionFactory.kt).
package runtime

object ComposerSlots {
    @JvmField
    val empty: Any = androidx.compose.runtime.Composer.Empty
}
