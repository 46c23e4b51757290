package app.wallet

import kotlinx.coroutines.CoroutineScope
import androidx.compose.material3.SheetState

// Waits for the state's suspending call, then runs both callbacks in order.
fun launchedSuspendLambda(
    repository: SheetState,
    onStart: () -> Unit,
    onEnd: () -> Unit
): suspend CoroutineScope.() -> Unit = {
    repository.hide()
    onStart()
    onEnd()
}
