// Stand-in for the class-initialisation call R8 left before reading ThemeColorsHolder.DEFAULT
// (DispatchTask id 11): makes sure the default ripple alphas exist.
package app.theme

object ThemeColorsInit {
    fun ensure() {
        checkNotNull(ThemeColorsHolder.DEFAULT)
    }
}
