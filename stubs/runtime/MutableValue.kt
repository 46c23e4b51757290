// Stand-in for Compose's MutableState under the invented name runtime.MutableValue (ToolsPanelLambda.kt).
// The Kotlin caller writes it without type arguments (`x as runtime.MutableValue`, `.value` read as Any?),
// so it is the real type with its argument applied.
package runtime

typealias MutableValue = androidx.compose.runtime.MutableState<Any?>
