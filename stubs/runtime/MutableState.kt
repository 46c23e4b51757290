// Stand-in for Compose's MutableState<T> under the invented name runtime.MutableState (ProfileScreen.kt and the Java coroutines/content lambdas):
// the real-named state implementations in androidx.compose.runtime implement it.
package runtime

interface MutableState<T> : androidx.compose.runtime.MutableState<T>, State<T>, ReadableState<T>
