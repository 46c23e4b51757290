// Stand-in for Compose's RecomposeScopeImplKt.updateChangedFlags under the invented holder
// app.runtime.Changed (HeaderComposable, RowClickAction).
package app.runtime

object Changed {
    @JvmStatic
    fun updateChangedFlags(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)
}
