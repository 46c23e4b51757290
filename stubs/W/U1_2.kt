// Stand-in for Material 3's OutlinedTextFieldKt facade under the name R8 gave it here (W.U1_2):
// a = OutlinedTextField, in compiled form (the 21 arguments as the callers pass them: value,
// onValueChange, modifier, enabled, six slots, keyboardOptions, keyboardActions, singleLine, maxLines,
// minLines, shape, colors, composer, $changed, $changed1, $changed2) and, as one source-level caller
// writes it with named arguments, with the library's parameter names; forwards to
// androidx.compose.material3.OutlinedTextField.
package W

import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

@Suppress("UNCHECKED_CAST")
object U1_2 {
    @JvmStatic
    fun a(
        value: String, onValueChange: Function1<*, *>, modifier: Modifier?, enabled: Boolean,
        slot5: Any?, slot6: Any?, slot7: Any?, slot8: Any?, slot9: Any?, slot10: Any?,
        keyboardOptions: Any?, keyboardActions: Any?, singleLine: Boolean, maxLines: Int, minLines: Int,
        shape: Any?, colors: Any?, composer: Composer, changed: Int, changed1: Int, changed2: Int,
    ) = OutlinedTextField(
        value, onValueChange as (Any?) -> Unit, modifier, enabled, slot5, slot6, slot7, slot8, slot9, slot10,
        keyboardOptions, keyboardActions, singleLine, maxLines, minLines, shape, colors, composer, changed, changed1,
        changed2,
    )

    @Composable
    @JvmStatic
    fun a(
        value: String,
        onValueChange: (String) -> Unit,
        modifier: Modifier = Modifier,
        singleLine: Boolean = false,
        placeholder: @Composable (() -> Unit)? = null,
        leadingIcon: @Composable (() -> Unit)? = null,
        shape: Shape? = null,
    ) = OutlinedTextField(
        value = value, onValueChange = onValueChange, modifier = modifier, singleLine = singleLine,
        placeholder = placeholder, leadingIcon = leadingIcon, shape = shape,
    )
}
