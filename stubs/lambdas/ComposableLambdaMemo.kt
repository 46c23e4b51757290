// Stand-in for Compose's rememberComposableLambda (ComposableLambdaKt) under the invented holder
// lambdas.ComposableLambdaMemo (SessionFactory.kt).
package lambdas

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.rememberComposableLambda

object ComposableLambdaMemo {
    @JvmStatic
    fun rememberLambda(key: Int, block: Any, composer: Composer): ComposableLambdaImpl = rememberComposableLambda(key, block, composer)
}
