// Stand-in for Compose's RecomposeScopeImplKt.updateChangedFlags under the invented holder
// runtime.RecomposeFlags (ActionBarContent, ButtonRowContent, ContentBlockLambda, ListSectionContent,
// SettingsRowContent, TextFieldContent).
package runtime

object RecomposeFlags {
    @JvmStatic
    fun updateChangedFlags(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)
}
