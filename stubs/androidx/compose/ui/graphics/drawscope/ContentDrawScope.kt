// Stand-in for compose-ui's ContentDrawScope (androidx.compose.ui.graphics.drawscope): the DrawScope a
// draw modifier gets, whose drawContent() draws what the modifier wraps. Nothing is drawn here.
package androidx.compose.ui.graphics.drawscope

interface ContentDrawScope : DrawScope {
    fun drawContent()
}
