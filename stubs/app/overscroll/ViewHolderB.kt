// Stand-in for compose-foundation's overscroll node (a Modifier.Node that builds the overscroll
// effect from the configuration at its position) under the name DispatchTask id 27 uses.
package app.overscroll

import app.node.ViewHelpers

open class ViewHolderB : ViewHelpers.Node() {
    var config: Holder27? = null
    var effect: Holder27Result? = null
}
