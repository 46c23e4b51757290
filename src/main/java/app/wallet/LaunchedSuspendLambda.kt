package app.wallet

import W.D2_2
import kotlinx.coroutines.CoroutineScope

// Waits for the state's suspending call, then runs both callbacks in order.
fun launchedSuspendLambda(
    repository: D2_2,
    onStart: () -> Unit,
    onEnd: () -> Unit
): suspend CoroutineScope.() -> Unit = {
    repository.b()
    onStart()
    onEnd()
}
