// Stand-in for foundation's DragGestureNode under the name R8 gave it here (w.M_2, the drag lambda
// of WalletScreenLambda2 kind 9): v0 = the node's accumulated offset (a packed Offset), s0 = the
// channel its drag events go to while a drag runs.
package w

import kotlinx.coroutines.channels.Channel

open class M_2 : app.node.ViewHelpers.Node() {
    @JvmField var v0: Long = 0L
    @JvmField var s0: Channel<Any?>? = null
}
