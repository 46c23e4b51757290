// Stand-in for Compose's MutableState<T> under the invented name a0.MutableState (ConditionalInvoker, LifecycleObserverAdapter, NearestCandleSelector, PointerInputHandler):
// the real-named state implementations in androidx.compose.runtime implement it.
// It is also app.runtime.MutableState, the name SideStateResetAction takes it under (PointerInputHandler hands it on).
package a0

interface MutableState<T> : androidx.compose.runtime.MutableState<T>, State<T>, app.runtime.MutableState<T>
