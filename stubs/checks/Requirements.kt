// Stand-in for compose-foundation-layout's internal throwIllegalArgumentException
// (InlineClassHelperKt, before LayoutWeightElement) under the invented holder checks.Requirements
// (ToolsPanelLambda.kt).
package checks

object Requirements {
    @JvmStatic
    fun throwIllegalArgument(message: String): Nothing =
        androidx.compose.foundation.layout.internal.throwIllegalArgumentException(message)
}
