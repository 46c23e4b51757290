/*
 * Hides a shown flag after 2.2 seconds. A flag that is already false is left alone, and the
 * coroutine ends at once.
 */
package app.wallet

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ResetFlagAfterDelay(val visibleState: MutableState<Boolean>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (visibleState.value) {
            delay(2_200)
            visibleState.value = false
        }
    }
}
