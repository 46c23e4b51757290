// Stand-in for Compose's MutableState<T> under the invented name runtime.MutableStateValue (SessionFactory.kt):
// the real-named state implementations in androidx.compose.runtime implement it.
package runtime

interface MutableStateValue<T> : androidx.compose.runtime.MutableState<T>, StateValue<T>
