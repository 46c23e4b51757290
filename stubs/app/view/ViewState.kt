// Stand-in for compose-foundation's TextStringSimpleNode under the name DispatchTask id 12 uses: a
// text node whose pending substitution DispatchTask clears before asking for new semantics, measure
// and draw passes.
package app.view

import app.node.ViewHelpers

open class ViewState : ViewHelpers.Node() {
    var pendingValue: Any? = null
}
