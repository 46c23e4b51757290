package app.wallet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer

/** The label of a paged list's "load more" button (kind 0): "Loading…" while the next page loads. */
class PageButtonContent(private val page: Page, private val kind: Int) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        Text(if (page.loading) "Loading…" else "Load more")
    }
}
