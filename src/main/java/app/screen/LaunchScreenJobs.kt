/*
 * Starts both jobs undispatched, so each runs until its first suspension before this returns; only
 * the drag job is returned for the caller to cancel.
 */
package app.screen

import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun CoroutineScope.LaunchScreenJobs(store: PointerInputScope, screen: ScreenViewModel): Job {
    launch(start = CoroutineStart.UNDISPATCHED) { CollectSelectionJob(store, screen) }
    return launch(start = CoroutineStart.UNDISPATCHED) { LoadScreenDataJob(store, screen) }
}
