// Stand-in for compose-foundation-layout's internal throwIllegalArgumentException
// (InlineClassHelperKt, before LayoutWeightElement) under the invented holder checks.Preconditions
// (SessionFactory.kt).
package checks

object Preconditions {
    @JvmStatic
    fun throwIllegalArgument(message: String): Nothing =
        androidx.compose.foundation.layout.internal.throwIllegalArgumentException(message)
}
