/*
 * A composable lambda that draws the stored text at 12 sp through Material 3 Text. p1 is the
 * Composer and p2 the change mask. When the shouldExecute check fails, the group is skipped
 * instead of drawn. The kind field only picks between two branches whose Text calls match except
 * for how the nullable text is unwrapped.
 */
package app.wallet

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.sp

class MessageText(
    private val text: String?,
    private val kind: Int
) : (Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?): Any {
        // Kind 0 unwraps with a cast and any other kind with !!. Both throw when text is null.
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                val mask = (p2 as Number).toInt()
                // The arguments come from the low two bits. For example, mask 2 gives (0, false),
                // mask 3 gives (1, true) and mask 0 gives (0, true).
                if (composer.shouldExecute(
                        mask and 1,
                        mask and 3 != 2
                    )
                ) {
                    // Apart from the text, 12 sp and the composer, every argument is null, 0, 0L
                    // or false, and the three trailing ints are the same on every call.
                    Text(
                        text as String,
                        null,
                        0L,
                        12.sp,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        3072,
                        0,
                        131062
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                // Both paths return Unit because the function type must return a non-null Any.
                return Unit
            }
            else -> {
                val composer = p1 as Composer
                val mask = (p2 as Number).toInt()
                if (composer.shouldExecute(
                        mask and 1,
                        mask and 3 != 2
                    )
                ) {
                    Text(
                        text!!,
                        null,
                        0L,
                        12.sp,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        3072,
                        0,
                        131062
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
