// Stand-in for Compose's Composer under the invented name runtime.Composer (ProfileScreen.kt and the
// Java content lambdas): forwards to androidx.compose.runtime.Composer; ComposerImpl implements it.
package runtime

import androidx.compose.runtime.CompositionLocalMap

interface Composer : androidx.compose.runtime.Composer {
    /** end(true) closes a node (startReusableNode), end(false) a replace group. */
    fun end(node: Boolean) {
        if (node) endNode() else endReplaceGroup()
    }

    fun currentLocalMap(): CompositionLocalMap = currentCompositionLocalMap
}
