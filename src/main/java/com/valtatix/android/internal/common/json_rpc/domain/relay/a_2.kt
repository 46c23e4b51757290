package com.valtatix.android.internal.common.json_rpc.domain.relay

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.wallet.TokenViewModel
import java.util.UUID
import kotlinx.coroutines.launch

/**
 * An app callback group that R8 placed under this name. Kind 4: a watched-token alert switch was
 * flipped (PlaybookListContent): the alert is set and the panel reloads (SetMarketAlertCoroutine, as
 * RelayLazyColumnContent kind 4 launches it). Kind 5: a comment was posted
 * (PostCommentAction): focus and keyboard close, the field and the reply target clear, the next
 * comment gets a new idempotency key, and the comment list (page key, path) reloads.
 */
@Suppress("UNCHECKED_CAST")
class a_2(
    private val p1: Any?,
    private val p2: Any?,
    private val p3: Any?,
    private val p4: Any?,
    private val p5: Any?,
    private val p6: Any?,
    private val p7: Any?,
    private val p8: Any?,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            // arg is the switch's new state; the coroutine runs on p1's scope and invoke returns
            // without waiting for it.
            4 -> (p1 as kotlinx.coroutines.CoroutineScope).launch(block = app.wallet.SetMarketAlertCoroutine(p2 as TokenViewModel, p3 as String, arg as Boolean, p4 as MutableState<*>, p5 as MutableState<*>, p6 as MutableState<*>, p7 as MutableState<*>, p8 as MutableState<*>, null))
            // Focus and keyboard close first, then the field, reply target and key reset, then the
            // list reloads.
            5 -> {
                (p1 as FocusManager).clearFocus()
                (p2 as SoftwareKeyboardController?)?.hide()
                (p6 as MutableState<String>).value = ""
                (p7 as MutableState<String?>).value = null
                (p8 as MutableState<String>).value = UUID.randomUUID().toString()
                (p3 as TokenViewModel).load(p4 as String, p5 as String, "posts")
            }
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
