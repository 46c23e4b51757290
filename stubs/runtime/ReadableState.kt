// Stand-in for Compose's State<T> under the invented name runtime.ReadableState (GatedActionCoroutine.java, ProfileLoadCoroutine.java):
// the real-named state implementations in androidx.compose.runtime implement it.
package runtime

interface ReadableState<out T> : androidx.compose.runtime.State<T>
