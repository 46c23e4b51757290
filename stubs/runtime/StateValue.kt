// Stand-in for Compose's State<T> under the invented name runtime.StateValue (SessionFactory.kt):
// the real-named state implementations in androidx.compose.runtime implement it.
package runtime

interface StateValue<out T> : androidx.compose.runtime.State<T>
