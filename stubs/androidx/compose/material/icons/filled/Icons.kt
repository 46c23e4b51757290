// Stand-in for Material's Filled icons (androidx.compose.material.icons.filled): each an ImageVector named "Filled.<Name>"
// (see androidx.compose.material.icons.Icons; no path data).
@file:JvmName("FilledIconsKt")

package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.materialIcon
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Each getter calls materialIcon on every read with just a name and false, adding no path block,
 * whereas the library's getters build the icon's paths and keep it in a private cached field.
 */
val Icons.Filled.Close: ImageVector @JvmName("getClose") get() = materialIcon("Filled.Close", false)
val Icons.Filled.Add: ImageVector @JvmName("getAdd") get() = materialIcon("Filled.Add", false)
val Icons.Filled.Check: ImageVector @JvmName("getCheck") get() = materialIcon("Filled.Check", false)
val Icons.Filled.Favorite: ImageVector @JvmName("getFavorite") get() = materialIcon("Filled.Favorite", false)
val Icons.Filled.KeyboardArrowDown: ImageVector @JvmName("getKeyboardArrowDown") get() = materialIcon("Filled.KeyboardArrowDown", false)
val Icons.Filled.KeyboardArrowUp: ImageVector @JvmName("getKeyboardArrowUp") get() = materialIcon("Filled.KeyboardArrowUp", false)
val Icons.Filled.ExpandLess: ImageVector @JvmName("getExpandLess") get() = materialIcon("Filled.ExpandLess", false)
val Icons.Filled.ExpandMore: ImageVector @JvmName("getExpandMore") get() = materialIcon("Filled.ExpandMore", false)
val Icons.Filled.Search: ImageVector @JvmName("getSearch") get() = materialIcon("Filled.Search", false)
val Icons.Filled.Settings: ImageVector @JvmName("getSettings") get() = materialIcon("Filled.Settings", false)
val Icons.Filled.Person: ImageVector @JvmName("getPerson") get() = materialIcon("Filled.Person", false)
val Icons.Filled.Home: ImageVector @JvmName("getHome") get() = materialIcon("Filled.Home", false)
val Icons.Filled.Refresh: ImageVector @JvmName("getRefresh") get() = materialIcon("Filled.Refresh", false)
val Icons.Filled.Delete: ImageVector @JvmName("getDelete") get() = materialIcon("Filled.Delete", false)
val Icons.Filled.Edit: ImageVector @JvmName("getEdit") get() = materialIcon("Filled.Edit", false)
val Icons.Filled.Info: ImageVector @JvmName("getInfo") get() = materialIcon("Filled.Info", false)
val Icons.Filled.Star: ImageVector @JvmName("getStar") get() = materialIcon("Filled.Star", false)
val Icons.Filled.MoreVert: ImageVector @JvmName("getMoreVert") get() = materialIcon("Filled.MoreVert", false)
val Icons.Filled.Notifications: ImageVector @JvmName("getNotifications") get() = materialIcon("Filled.Notifications", false)
val Icons.Filled.Share: ImageVector @JvmName("getShare") get() = materialIcon("Filled.Share", false)
val Icons.Filled.Lock: ImageVector @JvmName("getLock") get() = materialIcon("Filled.Lock", false)
val Icons.Filled.Email: ImageVector @JvmName("getEmail") get() = materialIcon("Filled.Email", false)
val Icons.Filled.Phone: ImageVector @JvmName("getPhone") get() = materialIcon("Filled.Phone", false)
val Icons.Filled.Warning: ImageVector @JvmName("getWarning") get() = materialIcon("Filled.Warning", false)
val Icons.Filled.CheckCircle: ImageVector @JvmName("getCheckCircle") get() = materialIcon("Filled.CheckCircle", false)
val Icons.Filled.PlayArrow: ImageVector @JvmName("getPlayArrow") get() = materialIcon("Filled.PlayArrow", false)
val Icons.Filled.Clear: ImageVector @JvmName("getClear") get() = materialIcon("Filled.Clear", false)
