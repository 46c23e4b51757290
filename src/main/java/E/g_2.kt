package E

import androidx.compose.runtime.MutableState
import java.util.UUID

/**
 * The app's actions on a group of states under the name R8 gave their merged class (E.g_2), by kind.
 * Kind 17: the post sheet's remove-media button: the picked file and its uploaded media are
 * dropped, and the post gets a new request id (as every change of the post does).
 */
class g_2(
    private val file: MutableState<String?>,
    private val media: MutableState<String?>,
    private val requestId: MutableState<String?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Only kind 17 is handled. Any other kind fails with its number rather than doing nothing.
        when (kind) {
            17 -> {
                file.value = null
                media.value = null
                // Each change gets a fresh id made of "android-" followed by a random UUID.
                requestId.value = "android-${UUID.randomUUID()}"
            }
            else -> throw IllegalArgumentException("E.g_2 kind $kind")
        }
    }
}
