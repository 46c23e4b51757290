// Stand-in for Compose's State<T> under the invented name app.runtime.ReadableState (SubscriptionCheckCoroutine.java):
// the real-named state implementations in androidx.compose.runtime implement it.
package app.runtime

interface ReadableState<out T> : androidx.compose.runtime.State<T>
