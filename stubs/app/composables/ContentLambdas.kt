// Stand-in for Compose's rememberComposableLambda (ComposableLambdaKt) under the invented holder
// app.composables.ContentLambdas (PagerContentLambda.kt).
package app.composables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.rememberComposableLambda

object ContentLambdas {
    @JvmStatic
    fun remember(key: Int, block: Any, composer: Composer): ComposableLambdaImpl = rememberComposableLambda(key, block, composer)
}
