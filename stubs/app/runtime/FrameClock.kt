// Stand-in for the frame-awaiter part of Compose's Recomposer (androidx.compose.runtime) under the
// name DispatchTask id 17 uses: the recomposer's state, its close cause, and the one coroutine
// waiting for work, all guarded by lock.
package app.runtime

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.MutableStateFlow

class FrameClock {
    val lock = Any()

    val state = MutableStateFlow(RecomposeState.Inactive)

    var closeCause: Throwable? = null

    /** The coroutine waiting for the next frame of work, if any. */
    var awaiter: Continuation<Unit>? = null

    /** Hands out the waiting coroutine and forgets it; call under [lock]. */
    fun takeAwaiter(): Continuation<Unit>? = awaiter.also { awaiter = null }
}
