/*
 * Collects the pager's page through snapshotFlow, which emits at start and then only on change,
 * and passes each page to onFeedSelected until cancelled.
 */
package app.wallet

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow

private suspend fun FeedSyncCoroutine(
    pagerState: PagerState,
    feeds: List<FeedSection>,
    session: AccountWorkspace,
    viewModel: TokenViewModel,
    message: String,
    lastMessage: String,
    takeName: String,
) {
    snapshotFlow { pagerState.currentPage }.collect { page ->
        session.onFeedSelected(feeds, page, viewModel, message, lastMessage, takeName)
    }
}
