// Stand-in for the lambda compose-ui's CacheDrawScope.onDrawBehind wraps its block in, under the name
// R8 gave it here (q0.c_2, kind 0): runs the block on the scope, then draws the content.
package q0

import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope

class c_2(private val kind: Int, private val block: (DrawScope) -> Any?) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        block(scope)
        scope.drawContent()
    }
}
