// Stand-in for Compose's MutableIntState under the invented name runtime.IntStateHolder (SessionFactory.kt):
// the real-named state implementations in androidx.compose.runtime implement it.
package runtime

interface IntStateHolder : androidx.compose.runtime.MutableIntState
