// Stand-in for Material 3's TextButton (med: the 10-argument button) under the invented holder
// material.Buttons (ProfileScreen.kt): forwards to androidx.compose.material3.TextButton (compiled form).
package material

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object Buttons {
    /** (onClick, modifier, enabled, shape, colors, contentPadding, content, composer, $changed, $default). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun button(
        onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?, contentPadding: Any?,
        content: Any?, composer: Composer, changed: Int, default: Int,
    ) = androidx.compose.material3.TextButton(
        onClick, modifier, enabled, shape, colors, contentPadding, androidx.compose.runtime.internal.composableSlot1<RowScope>(content),
        composer, changed, default,
    )
}
