package app.wallet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Waits briefly, then copies the trimmed text of [source] into [dest]. */
class DelayedTextCopy(
    val source: a0.b0_2,
    val dest: a0.b0_2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // If the scope is cancelled during this pause, nothing is copied.
        delay(280L)
        dest.setValue((source.getValue() as String).trim().toString())
    }
}
