// Stand-in for the type R8 named L0.k_2: the node factory type of ComposeUiNode.Constructor
// (a Function0<ComposeUiNode>), written as an alias of that function type.
package L0

import androidx.compose.ui.node.ComposeUiNode

typealias k_2 = () -> ComposeUiNode
