// Stand-in for a compose-material ripple node (a Modifier.Node that reads its colours from a
// composition local) under the name DispatchTask id 11 uses. Not the harness
// androidx.compose.ui.platform.ComposeHost.
package app.compose

import app.node.ViewHelpers

open class ComposeHost : ViewHelpers.Node()
