// Stand-in for Compose's Composer under the invented name runtime.RuntimeComposer (SessionFactory.kt):
// forwards to androidx.compose.runtime.Composer; ComposerImpl implements it.
package runtime

import androidx.compose.runtime.CompositionLocalMap

interface RuntimeComposer : androidx.compose.runtime.Composer {
    /** endGroup(true) closes a node (startReusableNode), endGroup(false) a replace group. */
    fun endGroup(node: Boolean) {
        if (node) endNode() else endReplaceGroup()
    }

    fun currentLocals(): CompositionLocalMap = currentCompositionLocalMap

    /** The composite key hash (Compose's compositeKeyHashCode). */
    val compositeKeyHash: Long get() = compositeKeyHashCode
}
