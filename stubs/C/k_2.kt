// Stand-in for Compose foundation's LazyListScope under the name R8 gave it here (C.k_2), with the
// static `k` = LazyListScope.item$default(scope, key, content, $default) as written.
package C

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.item
import androidx.compose.runtime.Composer

interface k_2 : LazyListScope {
    companion object {
        @JvmStatic
        fun k(scope: LazyListScope, key: Any?, content: (LazyItemScope, Composer, Int) -> Any?, default: Int) =
            scope.item(key, content, default)
    }
}
