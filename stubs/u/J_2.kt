// Stand-in for foundation's default indication node (DefaultDebugIndicationInstance) under the name
// R8 gave it here (u.J_2, PagingCollector.kt): n0/o0/p0 are its isPressed/isHovered/isFocused flags,
// which its overlay is drawn from.
package u

import androidx.compose.ui.node.DrawModifierNode

class J_2 : app.node.ViewHelpers.Node(), DrawModifierNode {
    @JvmField var n0 = false
    @JvmField var o0 = false
    @JvmField var p0 = false
}
