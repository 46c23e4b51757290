// Stand-in for Compose's Composer.Empty under the invented holder runtime.ComposerMarkers (ToolsPanelLambda.kt).
package runtime

object ComposerMarkers {
    @JvmField
    val empty: Any = androidx.compose.runtime.Composer.Empty
}
