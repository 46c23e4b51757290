// Stand-in for Compose's vector PathBuilder under the invented name paths.PathBuilder (ToolsPanelLambda.kt):
// the callers pass a constant 1 (a default-arguments mask); the builder is
// androidx.compose.ui.graphics.vector.PathBuilder.
package paths

open class PathBuilder(@Suppress("UNUSED_PARAMETER") default: Int) : androidx.compose.ui.graphics.vector.PathBuilder()
