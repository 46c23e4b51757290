// Stand-in for kotlinx.coroutines' Delay facade as decompiled coroutine frames call it
// (DelayKt.delay(ms, continuation), PortfolioRefresher.kt): Kotlin code can't pass a continuation to
// the real suspend delay, so this starts it on the given continuation.
package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

object DelayKt {
    @JvmStatic
    fun delay(timeMillis: Long, continuation: Continuation<Any?>): Any? =
        (suspend { kotlinx.coroutines.delay(timeMillis) }).startCoroutineUninterceptedOrReturn(continuation)
}
