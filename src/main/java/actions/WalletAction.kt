package actions

import android.net.Uri
import app.wallet.Page
import app.wallet.WalletViewModel

/**
 * A paged list's "load more" (kind 2, RetryBannerLambda): the page after page's cursor is loaded
 * onto the list under key (an offset for token lists, a cursor otherwise, as PagingCollector pages
 * them); with no cursor there is nothing more to load.
 */
class WalletAction(
    private val viewModel: WalletViewModel,
    private val key: String,
    private val path: String,
    private val page: Page,
    private val field: String,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // A null cursor means there are no more pages, so invoke does nothing.
        val cursor = page.cursor ?: return
        // Token lists pass the offset as it is. Other cursors are URL-encoded, so cursor "a/b"
        // appends "&cursor=a%2Fb".
        val next = if (field == "tokens") "&offset=$cursor" else "&cursor=" + Uri.encode(cursor)
        WalletViewModel.loadMore(viewModel, key, path + next, field, 40)
    }
}
