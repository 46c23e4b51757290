// Stand-in for Compose's Composer under the invented name app.runtime.CompositionWriter
// (BuybackAllocationContent.kt): forwards to androidx.compose.runtime.Composer; ComposerImpl implements it.
package app.runtime

import androidx.compose.runtime.CompositionLocalMap

interface CompositionWriter : androidx.compose.runtime.Composer {
    fun changedInt(value: Int): Boolean = changed(value)

    fun changedValue(value: Any?): Boolean = changed(value)

    /** end(true) closes a node (startReusableNode), end(false) a replace group. */
    fun end(node: Boolean) {
        if (node) endNode() else endReplaceGroup()
    }

    fun currentLocalMap(): CompositionLocalMap = currentCompositionLocalMap
}
