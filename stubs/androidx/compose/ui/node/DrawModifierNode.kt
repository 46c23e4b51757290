// Stand-in for compose-ui's DrawModifierNode and its invalidateDraw() (androidx.compose.ui.node,
// PagingCollector.kt). Nothing is drawn here: a node that is an app.node.ViewHelpers.Node counts the
// redraws asked of it.
@file:JvmName("DrawModifierNodeKt")

package androidx.compose.ui.node

interface DrawModifierNode

fun DrawModifierNode.invalidateDraw() {
    if (this is app.node.ViewHelpers.Node) app.node.ViewHelpers.invalidateDraw(this)
}
