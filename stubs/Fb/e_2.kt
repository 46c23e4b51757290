// Stands in for OkHttp's internal Util under the name R8 gave it here (Fb.e_2), as the merged
// Dispatcher copy in shared.ApiClient uses it: b = okHttpName ("OkHttp"), b(lock) =
// assertThreadDoesntHoldLock, l(name, daemon) = threadFactory.
package Fb

import java.util.concurrent.ThreadFactory

object e_2 {
    @JvmField
    val b: String = "OkHttp"

    @JvmStatic
    fun b(lock: Any) {
        // Always checks; OkHttp checks only when JVM assertions are on.
        if (Thread.holdsLock(lock)) {
            throw AssertionError("Thread ${Thread.currentThread().name} MUST NOT hold lock on $lock")
        }
    }

    @JvmStatic
    fun l(name: String, daemon: Boolean): ThreadFactory = ThreadFactory { runnable ->
        Thread(runnable, name).apply { isDaemon = daemon }
    }
}
