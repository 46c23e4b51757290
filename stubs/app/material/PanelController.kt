// Stand-in for Material 3's SheetState under the invented name app.material.PanelController
// (PublishSnapshotJob.kt, where it is held) (med): androidx.compose.material3.SheetState implements it.
package app.material

import androidx.compose.material3.SheetState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

interface PanelController

/**
 * SheetState.hide() in the compiled form PublishSnapshotJob calls it (on its own frame): Unit, or
 * COROUTINE_SUSPENDED. An extension, since a member of that JVM signature would clash with
 * SheetState's own suspend hide().
 */
fun PanelController.hide(frame: Continuation<Any?>): Any? =
    (suspend { (this as SheetState).hide() }).startCoroutineUninterceptedOrReturn(frame)
