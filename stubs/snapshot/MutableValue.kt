// Stand-in for Compose's MutableState under the invented name snapshot.MutableValue
// (PaddingLayoutModifier.kt, written without type arguments): the real type with its argument applied.
package snapshot

typealias MutableValue = androidx.compose.runtime.MutableState<Any?>
