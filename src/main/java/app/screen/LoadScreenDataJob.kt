/*
 * Forwards drag gestures to the screen view model: start position, each drag offset, end and
 * cancel, ignoring the pointer change itself.
 */
package app.screen

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.LoadScreenDataJob(store: PointerInputScope, screen: ScreenViewModel) {
        store.detectDragGestures(
            onDragStart = { screen.onDragStart(it) },
            onDragEnd = { screen.onDragEnd() },
            onDragCancel = { screen.onDragCancel() },
            onDrag = { _, dragAmount -> screen.onDrag(dragAmount) }
        )
    }
