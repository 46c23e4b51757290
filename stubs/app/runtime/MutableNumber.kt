// Stand-in for Compose's MutableFloatState (med: the pager's settle fraction) under the invented name app.runtime.MutableNumber (PagerContentLambda.kt):
// the real-named state implementations in androidx.compose.runtime implement it.
package app.runtime

interface MutableNumber : androidx.compose.runtime.MutableFloatState
