// Stand-in for the cache field of material-icons' Icons.Outlined.DarkMode under the invented holder
// themeicons.DarkModeIcon (ThemeAndCounterContent.java).
package themeicons

import vector.VectorIcon

object DarkModeIcon {
    @JvmField
    var cached: VectorIcon? = null
}
