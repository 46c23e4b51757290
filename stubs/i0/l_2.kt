// Stand-in for Compose's ComposableLambdaKt facade under the name R8 gave it here (i0.l_2):
// d = rememberComposableLambda(key, block, composer) (R8 dropped `tracked`).
package i0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda

object l_2 {
    @JvmStatic
    fun d(key: Int, block: Any, composer: Composer): f_2 = rememberComposableLambda(key, block, composer) as f_2
}
