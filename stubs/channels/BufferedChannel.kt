// Stand-in for kotlinx.coroutines' internal BufferedChannel as the R8-merged lambda in ProfileScreen.kt
// (its else kind) calls its select-cancellation step (R8's static a: the cancellation handler of a
// receive clause): when the select is cancelled after an element arrived, that element goes to the
// channel's onUndeliveredElement. The real class is internal to kotlinx-coroutines.
package channels

import kotlin.coroutines.CoroutineContext

class BufferedChannel<E>(val onUndeliveredElement: ((E) -> Unit)?) {
    companion object {
        /**
         * Handler exceptions propagate here; the library reports them through the context.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun a(element: Any?, channel: BufferedChannel<*>, select: Any?, cause: Throwable, result: Any?, context: CoroutineContext) {
            (channel.onUndeliveredElement as ((Any?) -> Unit)?)?.invoke(element)
        }
    }
}
