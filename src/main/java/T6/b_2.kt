package T6

import app.wallet.PostFeedController
import app.wallet.TokenViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The app's reply callbacks under the name R8 gave their merged class (T6.b_2), by kind. Kind 4: a
 * post made in the post sheet was created (createPost): it is marked posted (so its draft is not
 * kept), joins the feed's list on top, and the sheet hides and closes.
 */
@Suppress("UNCHECKED_CAST")
class b_2(
    private val vm: TokenViewModel,
    private val editor: PostFeedController,
    private val scope: CoroutineScope,
    private val posted: androidx.compose.runtime.MutableState<Any?>,
    private val sheet: W.D2_2,
    private val callback: () -> Any?,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(reply: Any?): Any? {
        when (kind) {
            4 -> {
                val post = reply as JSONObject
                // This is set before the coroutine starts, so the post counts as posted even if
                // the scope is cancelled before the sheet hides.
                posted.value = true
                editor.show(vm, post)
                // callback runs only after sheet.b() returns, so the close always follows the
                // hide.
                scope.launch {
                    sheet.b()
                    callback()
                }
            }
            else -> throw IllegalArgumentException("T6.b_2 kind $kind")
        }
        // Unit is returned for the handled kind; other kinds throw first.
        return Unit
    }
}
