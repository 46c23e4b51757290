// Stand-in for Compose's Composer.Empty under the invented holder app.runtime.ComposerDefaults (PagerContentLambda.kt).
package app.runtime

object ComposerDefaults {
    @JvmField
    val empty: Any = androidx.compose.runtime.Composer.Empty
}
