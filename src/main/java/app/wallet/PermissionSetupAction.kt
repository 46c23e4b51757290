package app.wallet

import android.content.Context
import android.os.Build
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Starts the permission setup: continues directly when [hasBasePermissions] is set, otherwise asks for
 * the notification permission on Android 13 and later, or runs the older setup flow below that.
 */
class PermissionSetupAction(
    val hasBasePermissions: Boolean,
    val coroutineScope: CoroutineScope,
    val notificationLauncher: c.j_2<String>,
    val activity: Context,
    val viewModel: TokenViewModel,
    val showIntroState: a0.b0_2<Boolean>,
    val showNotificationState: a0.b0_2<org.json.JSONObject?>,
    val showBadgeState: a0.b0_2<Boolean>,
    val showBackgroundState: a0.b0_2<String?>,
    val showChargingState: a0.b0_2<String?>,
) : () -> Unit {
    override fun invoke() {
        if (hasBasePermissions) {
            coroutineScope.launch(
                block = FinishPermissionSetup(activity, viewModel, showIntroState, showNotificationState, showBadgeState, showBackgroundState, showChargingState, null)
            )
        } else if (Build.VERSION.SDK_INT >= 33) {
            // POST_NOTIFICATIONS is a runtime permission only from API 33, which is why older
            // versions take the legacy flow.
            notificationLauncher.f0("android.permission.POST_NOTIFICATIONS")
        } else {
            // Note the argument order: the badge state comes before the notification state here,
            // unlike in FinishPermissionSetup.
            coroutineScope.launch(
                block = LegacyPermissionSetup(activity, viewModel, showIntroState, showBadgeState, showNotificationState, showBackgroundState, showChargingState, null)
            )
        }
    }
}
