// Stand-in for compose-foundation-layout's internal throwIllegalArgumentException
// (InlineClassHelperKt, before LayoutWeightElement) under the invented holder checks.Checks (ProfileScreen.kt).
package checks

object Checks {
    @JvmStatic
    fun throwIllegalArgument(message: String): Nothing =
        androidx.compose.foundation.layout.internal.throwIllegalArgumentException(message)

    // Firebase's Preconditions.checkNotNull as CommonHelpers.contextVersionComponent calls it (message first).
    @JvmStatic
    fun <T> notNull(message: String, value: T?): T = value ?: throw NullPointerException(message)
}
