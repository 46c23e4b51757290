// Stand-in for Compose's Composer under the invented name runtime.UiComposer (ToolsPanelLambda.kt):
// forwards to androidx.compose.runtime.Composer; ComposerImpl implements it.
package runtime

import androidx.compose.runtime.CompositionLocalMap

interface UiComposer : androidx.compose.runtime.Composer {
    /** end(true) closes a node (startReusableNode), end(false) a replace group. */
    fun end(node: Boolean) {
        if (node) endNode() else endReplaceGroup()
    }

    fun currentLocals(): CompositionLocalMap = currentCompositionLocalMap
}
