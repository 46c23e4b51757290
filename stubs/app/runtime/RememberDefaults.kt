// Stand-in for Compose's Composer.Empty under the invented holder app.runtime.RememberDefaults
// (BuybackAllocationContent.kt).
package app.runtime

object RememberDefaults {
    @JvmField
    val EMPTY: Any = androidx.compose.runtime.Composer.Empty
}
