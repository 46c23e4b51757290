// Stand-in for Material 3's buttons (androidx.compose.material3: Button, OutlinedButton, TextButton,
// FilledTonalButton, ElevatedButton, IconButton, FilledIconButton, IconToggleButton, ButtonColors, ButtonDefaults,
// IconButtonColors, IconButtonDefaults). Each records a node of its kind with the click handler
// (none while disabled) and its content's nodes as children. Compiled forms take the arguments as
// the decompiled callers pass them (see each); unknown positions are typed Any?.
@file:JvmName("ButtonKt")

package androidx.compose.material3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.recordNode

/** Records a clickable node of [kind] whose children are what [content] emits. */
internal fun recordClickable(
    composer: Composer,
    kind: String,
    modifier: Modifier?,
    enabled: Boolean,
    onClick: (() -> Unit)?,
    extra: Map<String, Any?> = emptyMap(),
    content: () -> Unit,
) {
    recordNode(composer, kind, modifier ?: Modifier, { node ->
        node.onClick = if (enabled) onClick else null
        if (!enabled) node.attributes["enabled"] = false
        node.attributes.putAll(extra)
    }, content)
}

class ButtonColors(
    val containerColor: Color,
    val contentColor: Color,
    val disabledContainerColor: Color,
    val disabledContentColor: Color,
)

class ButtonElevation internal constructor()

object ButtonDefaults {
    val ContentPadding: PaddingValues = PaddingValuesImpl(24f, 8f, 24f, 8f)
    val TextButtonContentPadding: PaddingValues = PaddingValuesImpl(12f, 8f, 12f, 8f)

    /**
     * The defaults here and in textButtonColors and outlinedButtonColors are fixed Long values,
     * whereas the library's defaults come from the current MaterialTheme colour scheme.
     */
    @Composable
    fun buttonColors(
        containerColor: Color = 16L,
        contentColor: Color = 16L,
        disabledContainerColor: Color = 16L,
        disabledContentColor: Color = 16L,
    ): ButtonColors = ButtonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor)

    @Composable
    fun textButtonColors(
        containerColor: Color = 0L,
        contentColor: Color = 16L,
        disabledContainerColor: Color = 0L,
        disabledContentColor: Color = 16L,
    ): ButtonColors = ButtonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor)

    @Composable
    fun outlinedButtonColors(
        containerColor: Color = 0L,
        contentColor: Color = 16L,
        disabledContainerColor: Color = 0L,
        disabledContentColor: Color = 16L,
    ): ButtonColors = ButtonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor)

    /** Compiled form as written: (containerColor, contentColor, composer, $changed). */
    fun buttonColors(containerColor: Long, contentColor: Long, composer: Composer, changed: Int): ButtonColors =
        ButtonColors(containerColor, contentColor, 16L, 16L)

    /** Compiled form as written: (container, content, disabledContainer, disabledContent, composer, $changed). */
    fun buttonColors(
        containerColor: Long, contentColor: Long, disabledContainerColor: Long, disabledContentColor: Long,
        composer: Composer, changed: Int,
    ): ButtonColors = ButtonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor)
}

@Composable
fun Button(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape? = null,
    colors: ButtonColors? = null,
    elevation: ButtonElevation? = null,
    border: BorderStroke? = null,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    interactionSource: MutableInteractionSource? = null,
    content: @Composable RowScope.() -> Unit,
) {
    // Only onClick, modifier, enabled and content are used here. Shape, colors, elevation, border,
    // contentPadding and interactionSource are ignored, whereas the library's Button applies them.
    recordClickable(currentComposer, "Button", modifier, enabled, onClick) { RowScopeInstance.content() }
}

@Composable
fun OutlinedButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape? = null,
    colors: ButtonColors? = null,
    elevation: ButtonElevation? = null,
    border: BorderStroke? = null,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    interactionSource: MutableInteractionSource? = null,
    content: @Composable RowScope.() -> Unit,
) {
    recordClickable(currentComposer, "OutlinedButton", modifier, enabled, onClick) { RowScopeInstance.content() }
}

@Composable
fun TextButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape? = null,
    colors: ButtonColors? = null,
    elevation: ButtonElevation? = null,
    border: BorderStroke? = null,
    contentPadding: PaddingValues = ButtonDefaults.TextButtonContentPadding,
    interactionSource: MutableInteractionSource? = null,
    content: @Composable RowScope.() -> Unit,
) {
    recordClickable(currentComposer, "TextButton", modifier, enabled, onClick) { RowScopeInstance.content() }
}

@Composable
fun FilledTonalButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape? = null,
    colors: ButtonColors? = null,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable RowScope.() -> Unit,
) {
    // This records the same kind as Button and ignores colors and shape, so the tonal styling the
    // library gives this button leaves no trace here.
    recordClickable(currentComposer, "Button", modifier, enabled, onClick) { RowScopeInstance.content() }
}

/** Compiled form as written (13 arguments): (onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource, content, composer, $changed, $default). */
fun Button(
    onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?, border: Any?,
    contentPadding: Any?, interactionSource: Any?, content: (RowScope, Composer, Int) -> Any?,
    composer: Composer, changed: Int, default: Int,
) {
    recordClickable(composer, "Button", modifier, (default and 4) != 0 || enabled, onClick) { content(RowScopeInstance, composer, 6) }
}

/** Compiled form as written (11 arguments): (onClick, modifier, enabled, shape, colors, border, contentPadding, content, composer, $changed, $default). */
fun OutlinedButton(
    onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?, border: Any?,
    contentPadding: Any?, content: (RowScope, Composer, Int) -> Any?,
    composer: Composer, changed: Int, default: Int,
) {
    recordClickable(composer, "OutlinedButton", modifier, (default and 4) != 0 || enabled, onClick) { content(RowScopeInstance, composer, 6) }
}

/** Compiled form as written (10 arguments): (onClick, modifier, enabled, shape, colors, contentPadding, content, composer, $changed, $default). */
fun TextButton(
    onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?, contentPadding: Any?,
    content: (RowScope, Composer, Int) -> Any?, composer: Composer, changed: Int, default: Int,
) {
    recordClickable(composer, "TextButton", modifier, (default and 4) != 0 || enabled, onClick) { content(RowScopeInstance, composer, 6) }
}

class IconButtonColors(
    val containerColor: Color,
    val contentColor: Color,
    val disabledContainerColor: Color,
    val disabledContentColor: Color,
)

object IconButtonDefaults {
    /**
     * As with ButtonDefaults, these defaults are fixed Long values rather than colours read from
     * the theme.
     */
    @Composable
    fun iconButtonColors(
        containerColor: Color = 0L,
        contentColor: Color = 16L,
        disabledContainerColor: Color = 0L,
        disabledContentColor: Color = 16L,
    ): IconButtonColors = IconButtonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor)

    @Composable
    fun filledIconButtonColors(
        containerColor: Color = 16L,
        contentColor: Color = 16L,
        disabledContainerColor: Color = 16L,
        disabledContentColor: Color = 16L,
    ): IconButtonColors = IconButtonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor)

    /** Compiled form as written: (containerColor, contentColor, composer, $changed). */
    fun filledIconButtonColors(containerColor: Long, contentColor: Long, composer: Composer, changed: Int): IconButtonColors =
        IconButtonColors(containerColor, contentColor, 16L, 16L)
}

@Composable
fun IconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: IconButtonColors? = null,
    interactionSource: MutableInteractionSource? = null,
    content: @Composable () -> Unit,
) {
    // The colors and interactionSource arguments are ignored, whereas the library's IconButton
    // applies them.
    recordClickable(currentComposer, "IconButton", modifier, enabled, onClick) { content() }
}

/** Compiled form as written (9 arguments): (onClick, modifier, enabled, colors, interactionSource, content, composer, $changed, $default). */
fun IconButton(
    onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, colors: Any?, interactionSource: Any?,
    content: (Composer, Int) -> Any?, composer: Composer, changed: Int, default: Int,
) {
    recordClickable(composer, "IconButton", modifier, (default and 4) != 0 || enabled, onClick) { content(composer, 6) }
}

/** Compiled form as written (8 arguments): (onClick, modifier, enabled, colors, content, composer, $changed, $default). */
fun IconButton(
    onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, colors: Any?,
    content: (Composer, Int) -> Any?, composer: Composer, changed: Int, default: Int,
) {
    recordClickable(composer, "IconButton", modifier, (default and 4) != 0 || enabled, onClick) { content(composer, 6) }
}

/** FilledIconButton, compiled form as written (9 arguments): (onClick, modifier, enabled, shape, colors, content, composer, $changed, $default). */
fun FilledIconButton(
    onClick: () -> Unit, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?,
    content: (Composer, Int) -> Any?, composer: Composer, changed: Int, default: Int,
) {
    recordClickable(composer, "FilledIconButton", modifier, (default and 4) != 0 || enabled, onClick) { content(composer, 6) }
}

@Composable
fun IconToggleButton(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: Any? = null,
    content: @Composable () -> Unit,
) {
    // The colors argument is ignored, whereas the library's IconToggleButton uses it to pick its
    // checked and unchecked colours.
    recordClickable(currentComposer, "IconToggleButton", modifier, enabled, { onCheckedChange(!checked) }, mapOf("checked" to checked)) {
        content()
    }
}

/** IconToggleButton whose content is a compiled-form block (composer, $changed). */
@Composable
fun IconToggleButton(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: Any? = null,
    content: (Composer, Int) -> Any?,
) {
    val composer = currentComposer
    recordClickable(composer, "IconToggleButton", modifier, enabled, { onCheckedChange(!checked) }, mapOf("checked" to checked)) {
        content(composer, 0)
    }
}
