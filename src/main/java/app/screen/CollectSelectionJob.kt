/*
 * Loops over gestures in the pointer scope, running the press-and-release observer once per
 * gesture.
 */
package app.screen

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.CollectSelectionJob(store: PointerInputScope, screen: ScreenViewModel) {
    store.awaitEachGesture { ObserveSelectionJob(screen) }
}
