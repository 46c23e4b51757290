// Stand-in for Compose's Composer under the name a0.Composer (used by some decompiled files):
// forwards its invented member names to androidx.compose.runtime.Composer (ComposerImpl implements it).
package a0

interface Composer : androidx.compose.runtime.Composer {
    fun startGroup(key: Int) = startReplaceGroup(key)
    /** `endGroup(false)` closes a replace group, `endGroup(true)` a node. */
    fun endGroup(node: Boolean) {
        if (node) endNode() else endReplaceGroup()
    }
}
