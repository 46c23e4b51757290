// Stand-in for Material 3's selection controls, chips, dividers, progress indicators and menus
// (androidx.compose.material3: Checkbox, Switch, RadioButton, FilterChip, HorizontalDivider,
// VerticalDivider, Divider, CircularProgressIndicator, LinearProgressIndicator, DropdownMenu,
// DropdownMenuItem). Controls record their state and a click handler that toggles it; progress
// indicators record their progress; dividers emit a plain layout node; a menu shows its items only
// while expanded. Compiled forms as the decompiled callers pass them (see each).
@file:JvmName("SwitchKt")

package androidx.compose.material3

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.emitLayout
import androidx.compose.ui.platform.recordNode
import androidx.compose.ui.unit.Dp

object DividerMeasurePolicy : MeasurePolicy

@Composable
fun Checkbox(checked: Boolean, onCheckedChange: ((Boolean) -> Unit)?, modifier: Modifier = Modifier, enabled: Boolean = true, colors: Any? = null) {
    recordClickable(currentComposer, "Checkbox", modifier, enabled && onCheckedChange != null, onCheckedChange?.let { { it(!checked) } }, mapOf("checked" to checked)) {}
}

@Composable
fun Switch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    thumbContent: (@Composable () -> Unit)? = null,
    enabled: Boolean = true,
    colors: Any? = null,
) {
    recordClickable(currentComposer, "Switch", modifier, enabled && onCheckedChange != null, onCheckedChange?.let { { it(!checked) } }, mapOf("checked" to checked)) {}
}

/** Compiled form as written (8 arguments): (checked, onCheckedChange, modifier, enabled, colors, composer, $changed, $default). */
fun Switch(
    checked: Boolean, onCheckedChange: ((Boolean) -> Unit)?, modifier: Modifier?, enabled: Boolean, colors: Any?,
    composer: Composer, changed: Int, default: Int,
) {
    val on = (default and 8) != 0 || enabled
    recordClickable(composer, "Switch", modifier, on && onCheckedChange != null, onCheckedChange?.let { { it(!checked) } }, mapOf("checked" to checked)) {}
}

@Composable
fun RadioButton(selected: Boolean, onClick: (() -> Unit)?, modifier: Modifier = Modifier, enabled: Boolean = true, colors: Any? = null) {
    recordClickable(currentComposer, "RadioButton", modifier, enabled && onClick != null, onClick, mapOf("selected" to selected)) {}
}

@Composable
fun FilterChip(
    selected: Boolean,
    onClick: () -> Unit,
    label: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    shape: Shape? = null,
    colors: Any? = null,
    elevation: Any? = null,
    border: Any? = null,
) {
    recordClickable(currentComposer, "FilterChip", modifier, enabled, onClick, mapOf("selected" to selected)) {
        leadingIcon?.invoke()
        label()
        trailingIcon?.invoke()
    }
}

/** Compiled form as written (13 arguments): (selected, onClick, label, modifier, enabled, leadingIcon, trailingIcon, shape, colors, border, composer, $changed, $default). */
fun FilterChip(
    selected: Boolean, onClick: () -> Unit, label: (Composer, Int) -> Any?, modifier: Modifier?, enabled: Boolean,
    leadingIcon: ((Composer, Int) -> Any?)?, trailingIcon: ((Composer, Int) -> Any?)?, shape: Any?, colors: Any?, border: Any?,
    composer: Composer, changed: Int, default: Int,
) {
    recordClickable(composer, "FilterChip", modifier, (default and 16) != 0 || enabled, onClick, mapOf("selected" to selected)) {
        leadingIcon?.invoke(composer, 0)
        label(composer, 0)
        trailingIcon?.invoke(composer, 0)
    }
}

@Composable
fun HorizontalDivider(modifier: Modifier = Modifier, thickness: Dp = 1f, color: Color = 16L) {
    // Thickness and colour are ignored and nothing is drawn, unlike the library's dividers, which
    // draw a line of that thickness and colour.
    emitLayout(currentComposer, DividerMeasurePolicy, modifier)
}

@Composable
fun VerticalDivider(modifier: Modifier = Modifier, thickness: Dp = 1f, color: Color = 16L) {
    emitLayout(currentComposer, DividerMeasurePolicy, modifier)
}

@Composable
fun Divider(modifier: Modifier = Modifier, thickness: Dp = 1f, color: Color = 16L) {
    emitLayout(currentComposer, DividerMeasurePolicy, modifier)
}

/** Compiled form as written (6 arguments): (modifier, thickness, color, composer, $changed, $default). */
fun HorizontalDivider(modifier: Modifier?, thickness: Float, color: Long, composer: Composer, changed: Int, default: Int) {
    emitLayout(composer, DividerMeasurePolicy, modifier ?: Modifier)
}

internal fun recordProgress(composer: Composer, kind: String, modifier: Modifier?, progress: Float?) {
    recordNode(composer, kind, modifier ?: Modifier, { if (progress != null) it.attributes["progress"] = progress })
}

@Composable
fun CircularProgressIndicator(modifier: Modifier = Modifier, color: Color = 16L, strokeWidth: Dp = 4f, trackColor: Color = 16L) {
    recordProgress(currentComposer, "CircularProgressIndicator", modifier, null)
}

@Composable
fun CircularProgressIndicator(progress: () -> Float, modifier: Modifier = Modifier, color: Color = 16L, strokeWidth: Dp = 4f, trackColor: Color = 16L) {
    // The lambda is read once, while composing, and only that value is recorded. The library reads
    // it while drawing, so later changes show without recomposition.
    recordProgress(currentComposer, "CircularProgressIndicator", modifier, progress())
}

/** Compiled form as written (8 arguments): (modifier, color, strokeWidth, trackColor, strokeCap, composer, $changed, $default). */
fun CircularProgressIndicator(modifier: Modifier?, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int, composer: Composer, changed: Int, default: Int) {
    recordProgress(composer, "CircularProgressIndicator", modifier, null)
}

/** The same with the stroke width written as an Int literal by the caller. */
fun CircularProgressIndicator(modifier: Modifier?, color: Long, strokeWidth: Int, trackColor: Long, strokeCap: Int, composer: Composer, changed: Int, default: Int) {
    recordProgress(composer, "CircularProgressIndicator", modifier, null)
}

@Composable
fun LinearProgressIndicator(modifier: Modifier = Modifier, color: Color = 16L, trackColor: Color = 16L) {
    recordProgress(currentComposer, "LinearProgressIndicator", modifier, null)
}

@Composable
fun LinearProgressIndicator(progress: () -> Float, modifier: Modifier = Modifier, color: Color = 16L, trackColor: Color = 16L) {
    recordProgress(currentComposer, "LinearProgressIndicator", modifier, progress())
}

/** Compiled indeterminate form as written (7 arguments): (modifier, color, trackColor, strokeCap, gapSize, composer, $changed). */
fun LinearProgressIndicator(modifier: Modifier?, color: Long, trackColor: Long, strokeCap: Int, gapSize: Float, composer: Composer, changed: Int) {
    recordProgress(composer, "LinearProgressIndicator", modifier, null)
}

/** Compiled determinate form as written (9 arguments): (progress, modifier, color, trackColor, strokeCap, gapSize, drawStopIndicator, composer, $changed). */
fun LinearProgressIndicator(
    progress: () -> Float, modifier: Modifier?, color: Long, trackColor: Long, strokeCap: Int, gapSize: Float,
    drawStopIndicator: Any?, composer: Composer, changed: Int,
) {
    recordProgress(composer, "LinearProgressIndicator", modifier, progress())
}

@Composable
fun DropdownMenu(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    if (!expanded) return
    // onDismissRequest is stored as an attribute and never called here. The library calls it on an
    // outside tap or back press.
    recordNode(currentComposer, "DropdownMenu", modifier, { it.attributes["onDismissRequest"] = onDismissRequest }) {
        ColumnScopeInstance.content()
    }
}

@Composable
fun DropdownMenuItem(
    text: @Composable () -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    enabled: Boolean = true,
) {
    recordClickable(currentComposer, "MenuItem", modifier, enabled, onClick) {
        leadingIcon?.invoke()
        text()
        trailingIcon?.invoke()
    }
}

/**
 * Compiled form as written (8 arguments): (text, onClick, modifier, flag, leadingIcon, trailingIcon,
 * composer, $changed). The Boolean slot is not a reliable `enabled` (the callers' mask was dropped),
 * so the item is always enabled.
 */
fun DropdownMenuItem(
    text: (Composer, Int) -> Any?, onClick: () -> Unit, modifier: Modifier?, flag: Boolean,
    leadingIcon: ((Composer, Int) -> Any?)?, trailingIcon: ((Composer, Int) -> Any?)?, composer: Composer, changed: Int,
) {
    recordClickable(composer, "MenuItem", modifier, true, onClick) {
        leadingIcon?.invoke(composer, 0)
        text(composer, 0)
        trailingIcon?.invoke(composer, 0)
    }
}
