// Stand-in for Compose's MutableState<T> under the invented name app.state.MutableState (webview/PrivyWebViewClient.kt):
// the real-named state implementations in androidx.compose.runtime implement it.
package app.state

interface MutableState<T> : androidx.compose.runtime.MutableState<T>
