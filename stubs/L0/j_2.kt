// Stand-in for the type R8 named L0.j_2: the type of ComposeUiNode.SetCompositeKeyHash
// (a Function2<ComposeUiNode, Int, Unit>), written as an alias of that function type.
package L0

import androidx.compose.ui.node.ComposeUiNode

typealias j_2 = ComposeUiNode.(Int) -> Unit
