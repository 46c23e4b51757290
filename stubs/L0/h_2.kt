// Stand-in for compose-ui's DelegatableNodeKt facade under the name R8 gave it here (L0.h_2):
// n(node) = requireLayoutCoordinates(node), whose z(offset) = localToRoot(offset). There is no
// layout here: a node's coordinates are the root's, so local and root offsets are the same.
package L0

object h_2 {
    class Coordinates internal constructor() {
        fun z(local: Long): Long = local
    }

    @JvmStatic
    fun n(node: app.node.ViewHelpers.Node): Coordinates = Coordinates()
}
