// Stand-in for compose-ui's LayoutNodeDrawScope (androidx.compose.ui.node, the ContentDrawScope that
// draw modifier nodes get) under the name R8 gave it here (L0.N_2): b() = drawContent().
package L0

import androidx.compose.ui.graphics.drawscope.ContentDrawScope

interface N_2 : ContentDrawScope {
    fun b() = drawContent()
}
