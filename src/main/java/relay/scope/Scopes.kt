package relay.scope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The SDK's own coroutine scope: a supervisor on the IO dispatcher, so one failing job does not
 * stop the others.
 */
object Scopes {
    /**
     * Replaceable; JvmField exposes it to Java as a plain static field.
     */
    @JvmField
    var scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}
