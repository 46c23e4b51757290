// Stand-in for Jetpack Compose foundation's text field pieces (androidx.compose.foundation.text:
// BasicTextField, KeyboardOptions, KeyboardActions, KeyboardActionScope, BasicText). BasicTextField
// records a "TextField" node with its value and change handler (the harness types through it) and
// runs the decoration box around an empty inner field. The compiled constructors of
// KeyboardOptions/KeyboardActions take the arguments as the callers write them.
@file:JvmName("BasicTextFieldKt")

package androidx.compose.foundation.text

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.recordNode
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation

class KeyboardOptions(
    val capitalization: KeyboardCapitalization = KeyboardCapitalization.Unspecified,
    val autoCorrectEnabled: Boolean? = null,
    val keyboardType: KeyboardType = KeyboardType.Unspecified,
    val imeAction: ImeAction = ImeAction.Unspecified,
) {
    /** Compiled-form constructor as written: (capitalization, keyboardType, imeAction, $default). */
    constructor(capitalization: Int, keyboardType: Int, imeAction: Int, default: Int) : this(
        if ((default and 1) != 0) KeyboardCapitalization.Unspecified else KeyboardCapitalization(capitalization),
        null,
        if ((default and 4) != 0) KeyboardType.Unspecified else KeyboardType(keyboardType),
        if ((default and 8) != 0) ImeAction.Unspecified else ImeAction(imeAction),
    )

    fun copy(
        capitalization: KeyboardCapitalization = this.capitalization,
        autoCorrectEnabled: Boolean? = this.autoCorrectEnabled,
        keyboardType: KeyboardType = this.keyboardType,
        imeAction: ImeAction = this.imeAction,
    ) = KeyboardOptions(capitalization, autoCorrectEnabled, keyboardType, imeAction)

    override fun equals(other: Any?) = other is KeyboardOptions && other.capitalization == capitalization &&
        other.keyboardType == keyboardType && other.imeAction == imeAction && other.autoCorrectEnabled == autoCorrectEnabled
    override fun hashCode() = listOf(capitalization, keyboardType, imeAction).hashCode()

    companion object {
        @JvmStatic val Default = KeyboardOptions()
    }
}

interface KeyboardActionScope {
    fun defaultKeyboardAction(imeAction: ImeAction)
}

class KeyboardActions(
    val onDone: (KeyboardActionScope.() -> Unit)? = null,
    val onGo: (KeyboardActionScope.() -> Unit)? = null,
    val onNext: (KeyboardActionScope.() -> Unit)? = null,
    val onPrevious: (KeyboardActionScope.() -> Unit)? = null,
    val onSearch: (KeyboardActionScope.() -> Unit)? = null,
    val onSend: (KeyboardActionScope.() -> Unit)? = null,
) {
    /** Compiled-form constructor as written: (unused, onDone, $default). */
    constructor(unused: Any?, onDone: (KeyboardActionScope.() -> Unit)?, default: Int) : this(onDone = onDone)

    companion object {
        @JvmStatic val Default = KeyboardActions()
    }
}

@Composable
fun BasicTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = TextStyle.Default,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    interactionSource: MutableInteractionSource? = null,
    cursorBrush: Brush = SolidColor(0xFF000000L shl 32),
    decorationBox: @Composable (innerTextField: @Composable () -> Unit) -> Unit = { it() },
) {
    recordNode(currentComposer, "TextField", modifier, {
        it.value = value
        it.onValueChange = if (enabled && !readOnly) onValueChange else null
        // Only onDone reaches the node; onNext, onSearch and the other actions are dropped here,
        // though Compose runs each for its IME action.
        if (keyboardActions.onDone != null) it.attributes["onDone"] = keyboardActions.onDone
    }) {
        // The inner field given to decorationBox is empty, so no text shows inside it, unlike
        // Compose, where innerTextField shows the value.
        decorationBox {}
    }
}

/** Text without Material styling (records a "Text" node like material3's Text). */
@Composable
fun BasicText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    overflow: androidx.compose.ui.text.style.TextOverflow = androidx.compose.ui.text.style.TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
) {
    // Only the text is recorded; style, overflow and line limits are ignored, whereas Compose
    // applies them.
    recordNode(currentComposer, "Text", modifier, { it.text = text })
}

/**
 * Compiled form as written (18 arguments): (value, onValueChange, modifier, readOnly, textStyle,
 * keyboardOptions, keyboardActions, singleLine, maxLines, minLines, visualTransformation, onTextLayout,
 * interactionSource, cursorBrush, decorationBox, composer, $changed, $changed1). R8 dropped `enabled`
 * (always the default, true). decorationBox is a composable (innerTextField, composer, $changed) lambda.
 */
@Suppress("UNCHECKED_CAST")
fun BasicTextField(
    value: String, onValueChange: (Any?) -> Any?, modifier: Modifier?, readOnly: Boolean, textStyle: TextStyle?,
    keyboardOptions: KeyboardOptions?, keyboardActions: KeyboardActions?, singleLine: Boolean, maxLines: Int, minLines: Int,
    visualTransformation: Any?, onTextLayout: Any?, interactionSource: Any?, cursorBrush: Brush?, decorationBox: Any?,
    composer: androidx.compose.runtime.Composer, changed: Int, changed1: Int,
) {
    recordNode(composer, "TextField", modifier ?: Modifier, {
        it.value = value
        it.onValueChange = if (!readOnly) { text -> onValueChange(text) } else null
        if (keyboardActions?.onDone != null) it.attributes["onDone"] = keyboardActions.onDone
    }) {
        val inner: (androidx.compose.runtime.Composer, Int) -> Any? = { _, _ -> Unit }
        (decorationBox as? (Any?, androidx.compose.runtime.Composer, Int) -> Any?)?.invoke(inner, composer, 6)
    }
}
