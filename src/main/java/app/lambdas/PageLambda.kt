package app.lambdas

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * The semantics block of a pager page (PagerContentLambda, kind 1): the page says which card of
 * the deck it is.
 */
class PageLambda(private val page: Int, private val kind: Int, private val pager: PagerState) : (Any?) -> Unit {
    /**
     * The page index is zero-based, so page 0 of 5 reads "Card 1 of 5".
     */
    override fun invoke(receiver: Any?) {
        (receiver as SemanticsPropertyReceiver).contentDescription = "Card ${page + 1} of ${pager.pageCount}"
    }
}
