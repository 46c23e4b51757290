/*
 * Label for the notification toggle: when notificationConstraints is true it offers to turn
 * notifications off on this device, otherwise to enable them.
 */
package app.wallet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class NotificationToggleButton(private val notificationConstraints: Boolean) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        Text(
            text = if (notificationConstraints) "Turn off on this device" else "Enable notifications"
        )
    }
}
