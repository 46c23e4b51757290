// Stand-in for Compose's Composer.Empty under the invented holder runtime.ComposerDefaults (ProfileScreen.kt).
package runtime

object ComposerDefaults {
    @JvmField
    val Empty: Any = androidx.compose.runtime.Composer.Empty
}
