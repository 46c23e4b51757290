// Stand-in for Compose's ComposableLambdaImpl under the name R8 gave it here (i0.f_2); constructed
// as written, `i0.f_2(tracked, key, block)`. rememberComposableLambda returns one.
package i0

import androidx.compose.runtime.internal.ComposableLambdaImpl

open class f_2(tracked: Boolean, key: Int, block: Any?) : ComposableLambdaImpl(key, tracked, block)
