// Stand-in for Material 3's text fields (androidx.compose.material3: TextField, OutlinedTextField,
// TextFieldDefaults, OutlinedTextFieldDefaults, TextFieldColors). Each records a "TextField" node
// with its value and change handler (none while disabled or read-only), and runs its label,
// placeholder, icons and supporting text as children. The compiled form takes the 21 arguments as
// the decompiled callers pass them (the slots R8 kept, typed Any? where the callers differ).
@file:JvmName("OutlinedTextFieldKt")

package androidx.compose.material3

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.recordNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation

class TextFieldColors internal constructor()

object TextFieldDefaults {
    /**
     * Every argument is ignored and an empty object is returned. The library builds a color set
     * from the named color parameters.
     */
    @Composable
    fun colors(vararg colors: Any?): TextFieldColors = TextFieldColors()
}

object OutlinedTextFieldDefaults {
    @Composable
    fun colors(vararg colors: Any?): TextFieldColors = TextFieldColors()
}

internal fun recordTextField(
    composer: Composer,
    kind: String,
    value: String,
    onValueChange: ((String) -> Unit)?,
    modifier: Modifier?,
    editable: Boolean,
    keyboardActions: KeyboardActions?,
    slots: List<Any?>,
) {
    recordNode(composer, kind, modifier ?: Modifier, { node ->
        node.value = value
        // Only value, the change handler and onDone are recorded. visualTransformation, singleLine
        // and maxLines are ignored, so for example a password transformation does not hide the
        // recorded value as the library's field would on screen.
        node.onValueChange = if (editable) onValueChange else null
        // Only onDone is kept; onGo, onSearch, onSend, onNext and onPrevious are dropped.
        keyboardActions?.onDone?.let { node.attributes["onDone"] = it }
    }) {
        // Every non-null slot runs on each composition. In the library, the placeholder appears
        // only while the input is empty.
        for (slot in slots) runSlot(composer, slot)
    }
}

/** Runs a content slot given either as a source-level `() -> Unit` or a compiled (composer, $changed) block. */
@Suppress("UNCHECKED_CAST")
internal fun runSlot(composer: Composer, slot: Any?) {
    when (slot) {
        null -> Unit
        is androidx.compose.runtime.internal.ComposableLambda -> slot.invoke(composer, 0)
        is Function2<*, *, *> -> (slot as (Composer, Int) -> Any?)(composer, 0)
        is Function0<*> -> (slot as () -> Any?)()
    }
}

@Composable
fun TextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = LocalTextStyle.current,
    label: @Composable (() -> Unit)? = null,
    placeholder: @Composable (() -> Unit)? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    prefix: @Composable (() -> Unit)? = null,
    suffix: @Composable (() -> Unit)? = null,
    supportingText: @Composable (() -> Unit)? = null,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    interactionSource: MutableInteractionSource? = null,
    shape: Shape? = null,
    colors: TextFieldColors? = null,
) {
    recordTextField(
        currentComposer, "TextField", value, onValueChange, modifier, enabled && !readOnly, keyboardActions,
        listOf(label, placeholder, leadingIcon, trailingIcon, prefix, suffix, supportingText),
    )
}

@Composable
fun OutlinedTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = LocalTextStyle.current,
    label: @Composable (() -> Unit)? = null,
    placeholder: @Composable (() -> Unit)? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    prefix: @Composable (() -> Unit)? = null,
    suffix: @Composable (() -> Unit)? = null,
    supportingText: @Composable (() -> Unit)? = null,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    interactionSource: MutableInteractionSource? = null,
    shape: Shape? = null,
    colors: TextFieldColors? = null,
) {
    recordTextField(
        currentComposer, "TextField", value, onValueChange, modifier, enabled && !readOnly, keyboardActions,
        listOf(label, placeholder, leadingIcon, trailingIcon, prefix, suffix, supportingText),
    )
}

/**
 * Compiled form as written (21 arguments): (value, onValueChange, modifier, enabled, slot5 ..
 * slot10 (label/placeholder/icons/supporting text, or null), keyboardOptions, keyboardActions,
 * singleLine, maxLines, minLines, shape, colors, composer, $changed, $changed1, $changed2).
 */
@Suppress("UNCHECKED_CAST")
fun OutlinedTextField(
    value: String, onValueChange: (Any?) -> Unit, modifier: Modifier?, enabled: Boolean,
    slot5: Any?, slot6: Any?, slot7: Any?, slot8: Any?, slot9: Any?, slot10: Any?,
    keyboardOptions: Any?, keyboardActions: Any?, singleLine: Boolean, maxLines: Int, minLines: Int,
    shape: Any?, colors: Any?, composer: Composer, changed: Int, changed1: Int, changed2: Int,
) {
    // The field is recorded as editable whatever enabled says, whereas the library's field cannot
    // be edited while disabled.
    recordTextField(
        composer, "TextField", value, onValueChange as (String) -> Unit, modifier, true,
        keyboardActions as? KeyboardActions, listOf(slot5, slot6, slot7, slot8, slot9, slot10),
    )
}
