// Stand-in for Material 3's OutlinedTextField under the invented holder material.TextFields (SessionFactory.kt):
// forwards to androidx.compose.material3.OutlinedTextField in its compiled form (21 arguments as written).
package material

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object TextFields {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun outlinedTextField(
        value: String, onValueChange: (String) -> Unit, modifier: Modifier?, enabled: Boolean,
        slot5: Any?, slot6: Any?, slot7: Any?, slot8: Any?, slot9: Any?, slot10: Any?,
        keyboardOptions: Any?, keyboardActions: Any?, singleLine: Boolean, maxLines: Int, minLines: Int,
        shape: Any?, colors: Any?, composer: Composer, changed: Int, changed1: Int, changed2: Int,
    ) = androidx.compose.material3.OutlinedTextField(
        value, onValueChange as (Any?) -> Unit, modifier, enabled, slot5, slot6, slot7, slot8, slot9, slot10,
        keyboardOptions, keyboardActions, singleLine, maxLines, minLines, shape, colors, composer, changed, changed1, changed2,
    )
}
