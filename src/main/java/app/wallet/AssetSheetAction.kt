/*
 * Two click handlers that read Compose state only when invoked and pass the work to
 * TokenViewModel. AssetSheetAction gathers the session and six field values into a NativeTrade and
 * sends it with a SubmitTradeTask under a type string. PostCommentAction posts a JSON body of
 * trimmed text, session address and optional parent to /api/posts with the current credential.
 */
package app.wallet

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import org.json.JSONObject

class AssetSheetAction(
    private val focusManager: FocusManager,
    private val viewModel: TokenViewModel,
    private val session: AccountSession,
    private val asset: MutableState<String>,
    private val assetName: MutableState<String>,
    private val parentId: MutableState<String>,
    private val selectedIndex: MutableIntState,
    private val optionText: MutableState<String>,
    private val noteText: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
        // Values are read at click time, so edits made to the fields after this point don't reach
        // the request.
        val request = NativeTrade(
            session,
            asset.value,
            assetName.value,
            parentId.value,
            selectedIndex.intValue,
            optionText.value,
            noteText.value,
        )
        // Only a spot session without a true nadfun flag gives spot; a missing flag reads as
        // false, and every other kind gives execution.
        val tokenType = if (session.kind == "spot") {
            if (session.extra.optBoolean("nadfun")) "execution" else "spot"
        } else "execution"
        viewModel.send(tokenType, SubmitTradeTask(viewModel, request, null))
    }
}

class PostCommentAction(
    private val viewModel: TokenViewModel,
    private val session: AccountSession,
    private val text: MutableState<String>,
    private val parent: MutableState<String?>,
    private val credential: MutableState<String>,
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val title: String,
    private val message: String,
) : () -> Unit {
    override fun invoke() {
        val body = JSONObject()
            .put("text", text.value.trim())
            .put("asset", session.address)
            .apply {
                // A null parent leaves the key out rather than writing a JSON null.
                parent.value?.let { put("parent", it) }
            }
        viewModel.post(
            "/api/posts",
            body,
            credential.value,
            com.valtatix.android.internal.common.json_rpc.domain.relay.a_2(
                focusManager,
                keyboardController,
                viewModel,
                title,
                message,
                text,
                parent,
                credential,
                5,
            ),
        )
    }
}
