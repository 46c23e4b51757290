// Stand-in for an R8-merged compose-ui facade (androidx.compose.ui.a_2) as far as the UI files call it:
// a(modifier) is a one-argument Modifier extension (HomeScreens.kt Modifier.applyDefaultModifier()).
// Which helper R8 merged here is not known (no draw or layout effect is visible to its caller), so
// the stand-in returns the modifier unchanged.
package androidx.compose.ui

object a_2 {
    @JvmStatic
    fun a(modifier: Modifier): Modifier = modifier
}
