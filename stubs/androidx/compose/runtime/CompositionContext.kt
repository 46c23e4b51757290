// Stand-in for Jetpack Compose's CompositionContext (androidx.compose.runtime.CompositionContext),
// the parent a composition can be created under; only the type is needed (setContent's `parent`).
package androidx.compose.runtime

abstract class CompositionContext internal constructor()
