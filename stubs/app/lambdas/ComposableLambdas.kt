// Stand-in for Compose's rememberComposableLambda (ComposableLambdaKt) under the invented holder
// app.lambdas.ComposableLambdas (ItemListContent.java).
package app.lambdas

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.rememberComposableLambda

object ComposableLambdas {
    @JvmStatic
    fun remember(key: Int, block: Any, composer: Composer): ComposableLambdaImpl = rememberComposableLambda(key, block, composer)
}
