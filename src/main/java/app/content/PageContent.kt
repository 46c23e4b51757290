package app.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

/** The body of a pager page (PagerContentLambda's surface): the page content given the page index. */
class PageContent(private val content: ComposableLambda, private val page: Int) : (Composer, Int) -> Any? {
    override fun invoke(composer: Composer, changed: Int): Any? {
        // Low bits equal to 2 mean nothing changed; the composer may then skip the whole body.
        if (!composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            composer.skipToGroupEnd()
            return Unit
        }
        content.invoke(page, composer, 0)
        return Unit
    }
}
