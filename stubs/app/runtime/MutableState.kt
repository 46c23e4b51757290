// Stand-in for Compose's MutableState<T> under the invented name app.runtime.MutableState (PointerDragHandler, ScreenStateContinuation, SideStateResetAction, SubscriptionCheckCoroutine):
// the real-named state implementations in androidx.compose.runtime implement it.
package app.runtime

interface MutableState<T> : androidx.compose.runtime.MutableState<T>, ReadableState<T>
