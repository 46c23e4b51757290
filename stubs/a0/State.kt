// Stand-in for Compose's State<T> under the invented name a0.State (LifecycleObserverAdapter.java):
// the real-named state implementations in androidx.compose.runtime implement it.
package a0

interface State<out T> : androidx.compose.runtime.State<T>
