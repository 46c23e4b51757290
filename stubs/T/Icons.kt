// Stand-in for an icon holder under a name the code gives it here (T.Icons, material-icons): the
// getters the caller uses, navigationIcon() = Icons.AutoMirrored.Filled.ArrowBack and
// communitiesIcon() = Icons.Outlined.Groups ("Browse communities"); which icons they are is a guess.
package T

import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.outlined.Groups
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.material.icons.Icons as MaterialIcons

object Icons {
    @JvmStatic
    fun navigationIcon(): ImageVector = MaterialIcons.AutoMirrored.Filled.ArrowBack

    @JvmStatic
    fun communitiesIcon(): ImageVector = MaterialIcons.Outlined.Groups
}
