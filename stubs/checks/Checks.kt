// Stand-in for compose-foundation-layout's internal throwIllegalArgumentException
// (InlineClassHelperKt, before LayoutWeightElement) under the invented holder checks.Checks (ProfileScreen.kt).
package checks

object Checks {
    @JvmStatic
    fun throwIllegalArgument(message: String): Nothing =
        androidx.compose.foundation.layout.internal.throwIllegalArgumentException(message)
}
