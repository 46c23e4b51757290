package comments

import androidx.compose.runtime.MutableState
import app.wallet.Post
import app.wallet.WalletViewModel
import app.wallet.repliesKey
import app.wallet.repliesPath
import org.json.JSONObject

/**
 * The comment input's send (kind 4): the field's text, trimmed, goes to /api/posts as a reply to
 * replyTo (a comment of the thread), else to parentId (the post); once stored, the field clears and
 * the replies of what it answered load again. A failure is shown as the message and the text stays.
 */
@Suppress("UNCHECKED_CAST")
class SubmitCommentLambda(
    private val viewModel: WalletViewModel, private val post: Post, private val text: a0.b0_2<*>, private val parentId: String,
    private val replyTo: String, private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // An empty replyTo means the comment answers the post itself, and the same parent is then
        // reloaded, so the new reply shows under what it answered.
        val parent = replyTo.ifEmpty { parentId }
        // The field clears only in the success callback, so a failed send keeps the typed text.
        viewModel.post("/api/posts", JSONObject().put("text", (text.value as String).trim()).put("parent", parent), null) {
            (text as MutableState<Any?>).value = ""
            viewModel.load(repliesKey(parent), repliesPath(parent), "posts")
        }
    }
}
