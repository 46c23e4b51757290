// Stand-in for the cache field of material-icons' Icons.Outlined.LightMode under the invented holder
// icons.CachedIcons (ThemeAndCounterContent.java builds the vector once and stores it here).
package icons

import vector.VectorIcon

object CachedIcons {
    @JvmField
    var lightMode: VectorIcon? = null
}
