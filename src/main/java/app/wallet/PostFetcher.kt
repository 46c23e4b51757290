package app.wallet

import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class PostFetcher(
    private val repo: WalletViewModel,
    private val postId: String,
    private val resultState: MutableState<Post?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fetch()

    /**
     * Failures surface through showError and leave the previous post in place; a cancelled fetch (its
     * sheet closed) is no failure.
     */
    suspend fun fetch() {
        try {
            // The id is URI-encoded so reserved characters cannot alter the query string.
            val json = repo.api.getJson("/api/post?id=${Uri.encode(postId)}", auth = true)
            resultState.value = Post.parse(json)
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            repo.showError(exception.message)
        }
    }
}
