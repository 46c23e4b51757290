package app.wallet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import androidx.compose.runtime.MutableState

/** Waits briefly, then copies the trimmed text of [source] into [dest]. */
class DelayedTextCopy(
    val source: MutableState<*>,
    val dest: MutableState<Any?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // If the scope is cancelled during this pause, nothing is copied.
        delay(280L)
        dest.value = (source.value as String).trim().toString()
    }
}
