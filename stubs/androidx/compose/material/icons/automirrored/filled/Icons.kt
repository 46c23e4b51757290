// Stand-in for Material's AutoMirrored.Filled icons (androidx.compose.material.icons.automirrored.filled): each an ImageVector named "AutoMirrored.Filled.<Name>"
// (see androidx.compose.material.icons.Icons; no path data).
@file:JvmName("AutoMirroredFilledIconsKt")

package androidx.compose.material.icons.automirrored.filled

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.materialIcon
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Each getter calls materialIcon on every read with only a name and no path block, whereas the
 * library's getters add path data and cache the icon.
 */
val Icons.AutoMirrored.Filled.ArrowForward: ImageVector @JvmName("getArrowForward") get() = materialIcon("AutoMirrored.Filled.ArrowForward", true)
val Icons.AutoMirrored.Filled.ArrowBack: ImageVector @JvmName("getArrowBack") get() = materialIcon("AutoMirrored.Filled.ArrowBack", true)
val Icons.AutoMirrored.Filled.KeyboardArrowLeft: ImageVector @JvmName("getKeyboardArrowLeft") get() = materialIcon("AutoMirrored.Filled.KeyboardArrowLeft", true)
val Icons.AutoMirrored.Filled.KeyboardArrowRight: ImageVector @JvmName("getKeyboardArrowRight") get() = materialIcon("AutoMirrored.Filled.KeyboardArrowRight", true)
val Icons.AutoMirrored.Filled.List: ImageVector @JvmName("getList") get() = materialIcon("AutoMirrored.Filled.List", true)
val Icons.AutoMirrored.Filled.Send: ImageVector @JvmName("getSend") get() = materialIcon("AutoMirrored.Filled.Send", true)
val Icons.AutoMirrored.Filled.Logout: ImageVector @JvmName("getLogout") get() = materialIcon("AutoMirrored.Filled.Logout", true)
val Icons.AutoMirrored.Filled.TrendingUp: ImageVector @JvmName("getTrendingUp") get() = materialIcon("AutoMirrored.Filled.TrendingUp", true)
