// Stand-in for Material's AutoMirrored.Outlined icons (androidx.compose.material.icons.automirrored.outlined): each an ImageVector named "AutoMirrored.Outlined.<Name>"
// (see androidx.compose.material.icons.Icons; no path data).
@file:JvmName("AutoMirroredOutlinedIconsKt")

package androidx.compose.material.icons.automirrored.outlined

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.materialIcon
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * As in the filled set, getters call materialIcon on every read with no path block and cache
 * nothing.
 */
val Icons.AutoMirrored.Outlined.Logout: ImageVector @JvmName("getLogout") get() = materialIcon("AutoMirrored.Outlined.Logout", true)
val Icons.AutoMirrored.Outlined.ArrowForward: ImageVector @JvmName("getArrowForward") get() = materialIcon("AutoMirrored.Outlined.ArrowForward", true)
val Icons.AutoMirrored.Outlined.ArrowBack: ImageVector @JvmName("getArrowBack") get() = materialIcon("AutoMirrored.Outlined.ArrowBack", true)
val Icons.AutoMirrored.Outlined.Send: ImageVector @JvmName("getSend") get() = materialIcon("AutoMirrored.Outlined.Send", true)
val Icons.AutoMirrored.Outlined.List: ImageVector @JvmName("getList") get() = materialIcon("AutoMirrored.Outlined.List", true)
