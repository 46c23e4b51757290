// Stand-in for Jetpack Compose's Layout composable (androidx.compose.ui.layout.LayoutKt): emits one
// LayoutNode with the given measure policy and modifier through the same composer calls as the
// compiled (inlined) Layout code, and makes the nodes its content emits the node's children. The
// node shows in the dump under its policy's name (RowMeasurePolicy -> "Row") and, showing nothing
// by itself, is folded away in the compact dump.
@file:JvmName("LayoutKt")

package androidx.compose.ui.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode

/** The compiled Layout sequence, for stand-ins that have a composer at hand. */
fun emitLayout(composer: Composer, measurePolicy: MeasurePolicy, modifier: Modifier, content: (() -> Unit)? = null) {
    composer.startReplaceGroup(measurePolicy.javaClass.name.hashCode())
    val hash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
    val locals = composer.currentCompositionLocalMap
    val materialized = composer.materializeModifier(modifier)
    // Compose's ReusableComposeNode first checks that the applier fits the node type; this
    // sequence does not.
    composer.startReusableNode()
    if (composer.inserting) composer.createNode(ComposeUiNode.Constructor) else composer.useNode()
    Updater.set(ComposeUiNode.SetMeasurePolicy, composer, measurePolicy)
    Updater.set(ComposeUiNode.SetResolvedCompositionLocals, composer, locals)
    Updater.set(ComposeUiNode.SetCompositeKeyHash, composer, hash)
    Updater.set(ComposeUiNode.SetModifier, composer, materialized)
    content?.invoke()
    composer.endNode()
    composer.endReplaceGroup()
}

@Composable
fun Layout(content: @Composable () -> Unit, modifier: Modifier = Modifier, measurePolicy: MeasurePolicy) {
    emitLayout(currentComposer, measurePolicy, modifier) { content() }
}

@Composable
fun Layout(modifier: Modifier = Modifier, measurePolicy: MeasurePolicy) {
    emitLayout(currentComposer, measurePolicy, modifier)
}
