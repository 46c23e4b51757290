// Stand-in for Jetpack Compose foundation's FlowRow/FlowColumn (androidx.compose.foundation.layout
// FlowLayoutKt, ExperimentalLayoutApi): emits a layout node with the content's nodes as children.
@file:JvmName("FlowLayoutKt")

package androidx.compose.foundation.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.emitLayout

@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalLayoutApi

interface FlowRowScope : RowScope
interface FlowColumnScope : ColumnScope

private object FlowRowScopeInstance : FlowRowScope
private object FlowColumnScopeInstance : FlowColumnScope

data class FlowRowMeasurePolicy(val horizontalArrangement: Arrangement.Horizontal, val verticalArrangement: Arrangement.Vertical) : MeasurePolicy
data class FlowColumnMeasurePolicy(val verticalArrangement: Arrangement.Vertical, val horizontalArrangement: Arrangement.Horizontal) : MeasurePolicy

@ExperimentalLayoutApi
@Composable
fun FlowRow(
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    maxItemsInEachRow: Int = Int.MAX_VALUE,
    content: @Composable FlowRowScope.() -> Unit,
) {
    // maxItemsInEachRow is dropped here, as is maxItemsInEachColumn below; in Compose they cap how
    // many items go in one row or column before wrapping.
    emitLayout(currentComposer, FlowRowMeasurePolicy(horizontalArrangement, verticalArrangement), modifier) { FlowRowScopeInstance.content() }
}

@ExperimentalLayoutApi
@Composable
fun FlowColumn(
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    maxItemsInEachColumn: Int = Int.MAX_VALUE,
    content: @Composable FlowColumnScope.() -> Unit,
) {
    emitLayout(currentComposer, FlowColumnMeasurePolicy(verticalArrangement, horizontalArrangement), modifier) { FlowColumnScopeInstance.content() }
}

