// Stand-in for Jetpack Compose's AndroidUiDispatcher (androidx.compose.ui.platform), the coroutine
// dispatcher compositions run their effects on. Here: a plain Handler on the Android main looper,
// which also implements Delay, so delay() inside an effect is a postDelayed that a Robolectric test
// drives with the main looper (shadowOf(getMainLooper()).idle() / idleFor(...)).
package androidx.compose.ui.platform

import android.os.Handler
import android.os.Looper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Delay
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Runnable

@OptIn(InternalCoroutinesApi::class, ExperimentalCoroutinesApi::class)
class AndroidUiDispatcher private constructor(private val handler: Handler) : CoroutineDispatcher(), Delay {

    /** Always posts, as Dispatchers.Main does: a launched effect starts on a later looper turn. */
    override fun isDispatchNeeded(context: CoroutineContext): Boolean = true

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val resume = Runnable { with(continuation) { this@AndroidUiDispatcher.resumeUndispatched(Unit) } }
        handler.postDelayed(resume, timeMillis.coerceAtLeast(0L))
        continuation.invokeOnCancellation { handler.removeCallbacks(resume) }
    }

    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle {
        handler.postDelayed(block, timeMillis.coerceAtLeast(0L))
        return DisposableHandle { handler.removeCallbacks(block) }
    }

    override fun toString() = "AndroidUiDispatcher.Main"

    /**
     * This Main carries no frame clock, unlike Compose's, which adds one to the context.
     */
    companion object {
        /** The dispatcher on the Android main looper. */
        val Main: CoroutineContext by lazy { AndroidUiDispatcher(Handler(Looper.getMainLooper())) }
    }
}
