/*
 * Loads one post by the id in the params' post field and passes the parsed post to onResult. On
 * any exception it stores the exception's message in errorState.
 */
package app.wallet

import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

class PostLoader(private val onResult: (Post) -> Unit, private val repository: WalletViewModel, private val params: JSONObject, private val errorState: MutableState<String?>): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) { try { onResult(Post.fromJson(repository.api.request("/api/post?id=${Uri.encode(params.string("post", ""))}", true))) } catch (e: Exception) { errorState.value = e.message } }
}
