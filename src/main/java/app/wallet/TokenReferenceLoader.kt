/*
 * Fetches reference rows for a list of token assets and swaps the matching tokens into that
 * symbol's page in the view model state. A stale request generation or any failure leaves the
 * state unchanged.
 */
package app.wallet

import android.net.Uri
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import org.json.JSONObject

@Suppress("FunctionNaming")
internal class TokenReferenceLoader(
    private val viewModel: WalletViewModel,
    private val assets: List<JSONObject>,
    private val generation: Int,
    private val symbol: String,
) {
    suspend fun load() {
        try {
            // All ids are joined with commas and URL-encoded as one query value; an asset without
            // an id adds an empty entry.
            val query = assets.joinToString(",") { it.string("id", "") }
            val response =
                viewModel.api.getJson(
                    "/api/token-markets/references?assets=${Uri.encode(query)}",
                    silent = true,
                )
            // Drops the response if a newer request generation began after this loader was
            // created.
            if (generation != viewModel.api.requestGeneration) return
            // If two rows share an id, the later one wins.
            val rows = response.objects("tokens").associateBy { it.string("id", "") }
            // If the symbol's page has gone meanwhile, the state is returned untouched. Otherwise
            // items is rebuilt from page.tokens, and each token is replaced by the row with the
            // same id or kept as it is.
            viewModel.state.update { current ->
                val page = current.pages[symbol] ?: return@update current
                current.copy(
                    pages =
                        current.pages +
                            (
                                symbol to
                                    page.copy(
                                        items = page.tokens.map { token -> rows[token.string("id", "")] ?: token },
                                    )
                            ),
                )
            }
        } catch (ex: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops instead of being swallowed
            // with other errors.
            throw ex
        } catch (@Suppress("TooGenericExceptionCaught", "SwallowedException", "UnusedPrivateProperty") ex: Exception) {
            // Failures leave the loaded pages unchanged.
        }
    }
}
