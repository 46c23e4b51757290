// Stand-in for Compose's RecomposeScopeImplKt.updateChangedFlags under the invented holder
// runtime.FlagUtils (DualModeInvoker, RetryingAction).
package runtime

object FlagUtils {
    @JvmStatic
    fun update(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)
}
