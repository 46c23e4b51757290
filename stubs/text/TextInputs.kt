// Stand-ins for compose-foundation text-field pieces under invented names in package text
// (ToolsPanelLambda.kt): text.KeyboardSettings(4) = KeyboardOptions' compiled constructor
// (capitalization, keyboardType, imeAction, $default); text.KeyboardHandlers(3) = KeyboardActions'
// compiled constructor (unused, onDone, $default); text.TextFields.basicTextField(18) = BasicTextField
// (compiled form).
@file:JvmName("TextInputs")

package text

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.TextStyle

fun KeyboardSettings(capitalization: Int, keyboardType: Int, imeAction: Int, default: Int): KeyboardOptions =
    KeyboardOptions(capitalization, keyboardType, imeAction, default)

fun KeyboardHandlers(unused: Any?, onDone: ((Any?) -> Any?)?, default: Int): KeyboardActions =
    KeyboardActions(unused, onDone?.let { done -> { done(this) } }, default)

object TextFields {
    @JvmStatic
    fun basicTextField(
        value: String, onValueChange: (Any?) -> Any?, modifier: Modifier?, readOnly: Boolean, textStyle: TextStyle?,
        keyboardOptions: KeyboardOptions?, keyboardActions: KeyboardActions?, singleLine: Boolean, maxLines: Int,
        minLines: Int, visualTransformation: Any?, onTextLayout: Any?, interactionSource: Any?, cursorBrush: Brush?,
        decorationBox: Any?, composer: Composer, changed: Int, changed1: Int,
    ) = androidx.compose.foundation.text.BasicTextField(
        value, onValueChange, modifier, readOnly, textStyle, keyboardOptions, keyboardActions, singleLine, maxLines,
        minLines, visualTransformation, onTextLayout, interactionSource, cursorBrush, decorationBox, composer, changed, changed1,
    )
}
