// Stand-in for Material 3's ButtonDefaults under the name R8 gave it here (W.u_2), compiled forms as
// written: a = buttonColors(containerColor, contentColor, composer, $changed), e = buttonColors(
// container, content, disabledContainer, disabledContent, composer, $changed), and the field a read
// once as a value (named defaultPadding by its reader, and unused): ButtonDefaults.ContentPadding
// (which field R8 named a is a guess). Forwards to
// androidx.compose.material3.ButtonDefaults.
package W

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer

object u_2 {
    @JvmField val a: PaddingValues = ButtonDefaults.ContentPadding

    @JvmStatic
    fun a(containerColor: Long, contentColor: Long, composer: Composer, changed: Int): ButtonColors =
        ButtonDefaults.buttonColors(containerColor, contentColor, composer, changed)

    @JvmStatic
    fun e(
        containerColor: Long, contentColor: Long, disabledContainerColor: Long, disabledContentColor: Long,
        composer: Composer, changed: Int,
    ): ButtonColors = ButtonDefaults.buttonColors(
        containerColor, contentColor, disabledContainerColor, disabledContentColor, composer, changed,
    )
}
