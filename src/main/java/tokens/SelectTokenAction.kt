package tokens

import androidx.compose.runtime.MutableState
import app.wallet.OrderFactory
import java.util.UUID

/**
 * A token row's click in a token picker, by kind. Kind 8: the post sheet's picker: the token's id
 * becomes the post's asset, the picker closes, and the post gets a new request id (as every change
 * of the post does).
 */
class SelectTokenAction(
    private val token: OrderFactory,
    private val tokenId: MutableState<String>,
    private val pickerOpen: MutableState<Boolean>,
    private val requestId: MutableState<String?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Only kind 8 is handled; any other kind throws, so a new picker needs its own branch
        // here.
        when (kind) {
            8 -> {
                tokenId.value = token.id
                pickerOpen.value = false
                // A fresh id on every selection, e.g. "android-" followed by a random UUID.
                requestId.value = "android-${UUID.randomUUID()}"
            }
            else -> throw IllegalArgumentException("SelectTokenAction kind $kind")
        }
    }
}
