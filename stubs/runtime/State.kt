// Stand-in for Compose's State<T> under the invented name runtime.State (ThemeAndCounterContent.java):
// the real-named state implementations in androidx.compose.runtime implement it.
package runtime

interface State<out T> : androidx.compose.runtime.State<T>
