/*
 * Packs one of eight deferred actions (batch work, pairing ping, page fetches, posting a reply,
 * clipboard copy, JSON submit, relay unsubscribe) into a single no-argument function object. Each
 * constructor records a kind code and stores its five arguments in the shared primary, secondary,
 * extra, text and callback slots. invoke later switches on kind, casts the slots back to what that
 * constructor stored, and runs the matching action.
 */
package app.relay.tasks

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import com.valtatix.android.internal.common.model.WCRequest
import com.valtatix.android.internal.common.scope
import com.valtatix.android.pairing.engine.domain.PairingEngine
import com.valtatix.android.pairing.model.PairingRpc
import com.valtatix.foundation.network.model.RelayDTO
import app.wallet.Page
import app.wallet.Post
import app.wallet.WalletViewModel
import kotlinx.coroutines.launch
import org.json.JSONObject

class DispatchAction : () -> Any? {
    /**
     * Set once by each constructor, from 0 through 7, and read only by invoke; any value outside 0
     * to 6 falls to the unsubscribe branch.
     */
    val kind: Int
    /**
     * These five slots are untyped and reused, with a meaning that depends on kind, so changing a
     * constructor's assignments means changing the matching casts in invoke, or invoke throws
     * ClassCastException.
     */
    val primary: Any?
    val secondary: Any?
    val extra: Any?
    val text: Any?
    val callback: Any?

    // Secondary constructor: runs a callback, then processes a list in the background
    constructor(
        items: ArrayList<*>, batchContext: BatchContext, key: String, handler: WCRequest, onInvoke: Function0<*>,
    ) {
        kind = 0
        primary = onInvoke
        secondary = items
        extra = batchContext
        text = key
        callback = handler
    }

    // Secondary constructor: pairing ping
    constructor(
        engine: PairingEngine,
        published: PairingRpc.PairingPing,
        onSuccess: Function1<*, *>,
        topic: String,
        onFailure: Function1<*, *>,
    ) {
        kind = 1
        primary = engine
        secondary = published
        extra = onSuccess
        text = topic
        callback = onFailure
    }

    // Secondary constructor: page fetch with a cursor
    constructor(
        vm: WalletViewModel,
        next: String,
        path: String,
        current: Page,
        pageTokens: String,
    ) {
        kind = 2
        primary = vm
        secondary = next
        extra = current
        text = path
        callback = pageTokens
    }

    // Secondary constructor: clear state then fetch
    constructor(
        vm: WalletViewModel,
        path: String,
        url: String,
        query: String,
        dismiss: MutableState<*>,
    ) {
        kind = 3
        primary = vm
        secondary = url
        extra = query
        text = path
        callback = dismiss
    }

    // Secondary constructor: post a reply
    constructor(
        vm: WalletViewModel,
        parent: Post,
        draft: MutableState<*>,
        replies: String,
        ticker: String,
    ) {
        kind = 4
        primary = vm
        secondary = parent
        extra = draft
        text = replies
        callback = ticker
    }

    // Secondary constructor: copy text to clipboard
    constructor(
        text: String,
        clipboardManager: ClipboardManager,
        autoConfirm: HapticFeedback,
        onComplete: Function0<*>,
        showToast: MutableState<*>,
    ) {
        kind = 5
        primary = onComplete
        secondary = clipboardManager
        extra = autoConfirm
        // The parameter named text shadows the field, so the field needs this.
        this.text = text
        callback = showToast
    }

    // Secondary constructor: submit a JSON object with two state values
    constructor(
        shareBitmap: JSONObject?,
        clipboard: HapticFeedback,
        shareBitmapFn: Function3<JSONObject, String?, String?, *>,
        button: MutableState<*>,
        topic: MutableState<*>,
    ) {
        kind = 6
        primary = shareBitmap
        secondary = clipboard
        extra = shareBitmapFn
        // The button state goes into text; invoke passes its value as the second argument to
        // shareBitmapFn.
        val uri: Any? = button
        text = uri
        callback = topic
    }

    // Secondary constructor: relay unsubscribe request
    constructor(
        subscriptionId: Long?,
        updateType: String,
        batchDebugMessage: String,
        jobIdRequest: com.valtatix.android.relay.RelayClient,
        onError: Function1<*, *>,
    ) {
        // Here text holds the topic and secondary the subscription id string, matching how the
        // unsubscribe branch builds its params.
        kind = 7
        primary = subscriptionId
        text = updateType
        secondary = batchDebugMessage
        extra = jobIdRequest
        callback = onError
    }

    /**
     * Casts to Function or MutableState are unchecked on their type arguments, so a wrong inner
     * type fails only when the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val job = primary as Function0<*>
                val items = secondary as ArrayList<*>
                val batchContext = extra as BatchContext
                val child = text as String
                val handler = callback as WCRequest
                // The callback finishes on the caller's thread before BatchJob is launched on
                // scope.
                job.invoke()
                scope.launch(block = BatchJob(items, batchContext, child, handler, null))
            }
            1 -> {
                // The only branch that returns its call's result; every other branch reaches the
                // final return Unit.
                return PairingEngine.a(
                    primary as PairingEngine,
                    secondary as PairingRpc.PairingPing,
                    extra as Function1<*, *>,
                    text as String,
                    callback as Function1<*, *>,
                )
            }
            2 -> {
                val beforeLine = secondary as String
                val paramValue = Uri.encode((extra as Page).cursor)
                // For example, secondary "/feed?limit=20" with cursor "a b" gives
                // "/feed?limit=20&cursor=a%20b"; the & expects secondary to already carry a query
                // part.
                val pathAndBeforeLine = beforeLine + "&cursor=" + paramValue
                WalletViewModel.fetch((primary as WalletViewModel), (text as String), pathAndBeforeLine, callback as String, 40)
            }
            3 -> {
                val beforeLine = secondary as String
                val fallbackTo = extra as String
                (callback as MutableState<Any?>).value = null
                // The dismiss state is set to null before the fetch starts; in this kind text
                // carries the path and secondary the URL.
                WalletViewModel.fetch((primary as WalletViewModel), (text as String), beforeLine, fallbackTo, 48)
            }
            4 -> {
                val tag = (primary as WalletViewModel)
                val value = (secondary as Post).postId
                val draft = extra as MutableState<*>
                val replies = text as String
                val ticker = callback as String
                // If the draft value is null, org.json's put removes the "text" key instead of
                // storing null, so the payload then holds only parent.
                val payload = JSONObject()
                    .put("text", draft.value as String?)
                    .put("parent", value)
                WalletViewModel.postJson(tag, "/api/posts", payload, ResultAction(tag, replies, ticker, draft, 14), 4)
            }
            5 -> {
                val key = text as String
                val clipboardManager = secondary as ClipboardManager
                val autoConfirm = extra as HapticFeedback
                val onComplete = primary as Function0<*>
                val showToast = callback as MutableState<Any?>
                // The text is copied first, then the toast flag is set to true and haptic feedback
                // fires, and only then does onComplete run.
                clipboardManager.setText(AnnotatedString(key))
                showToast.value = true
                autoConfirm.performHapticFeedback(HapticFeedbackType(16))
                onComplete.invoke()
            }
            6 -> {
                val rateIndex = secondary as HapticFeedback?
                val readerId = text as MutableState<*>
                val secondary = callback as MutableState<*>
                // With no JSON object the branch does nothing: no haptic feedback and no call.
                if (primary != null) {
                    rateIndex!!.performHapticFeedback(HapticFeedbackType(16))
                    (extra as Function3<JSONObject, String?, String?, *>)
                        .invoke(primary as JSONObject, readerId.value as String?, secondary.value as String?)
                }
            }
            else -> {
                // Kind 7 and any unrecognized kind end here.
                val subscriptionId = primary as Long?
                val updateType = text as String
                val batchDebugMessage = secondary as String
                val jobIdRequest = extra as com.valtatix.android.relay.RelayClient
                val onError = callback as Function1<*, *>
                // A null subscriptionId is replaced by the value of j1.d_2.n(); the resulting id
                // also goes to the block launched below.
                val request = RelayDTO.Unsubscribe.Request(
                    id = subscriptionId ?: j1.d_2.n(),
                    params = RelayDTO.Unsubscribe.Request.Params(model.Topic(updateType), model.SubscriptionId(batchDebugMessage)),
                )
                // The block is launched before unsubscribeRequest is sent, and gets request.id,
                // onError and the client.
                z6.a_2.b.launch(block = w6.W_2(request.id, null, onError, jobIdRequest))
                jobIdRequest.relayService.unsubscribeRequest(request)
            }
        }
        return Unit
    }
}
