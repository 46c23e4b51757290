// Stand-in for Jetpack Compose foundation's pager (androidx.compose.foundation.pager: PagerState,
// rememberPagerState, HorizontalPager, VerticalPager, PagerScope). Only the current page is composed
// (a pager shows one page); scrollToPage/animateScrollToPage change it at once, and the pager
// recomposes with the new page.
@file:JvmName("PagerKt")

package androidx.compose.foundation.pager

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.emitLayout
import androidx.compose.ui.unit.Dp

interface PagerScope

internal object PagerScopeImpl : PagerScope

abstract class PagerState(currentPage: Int = 0, currentPageOffsetFraction: Float = 0f) : E.d {
    private val page = mutableIntStateOf(currentPage)
    private val fraction = mutableFloatStateOf(currentPageOffsetFraction)

    abstract val pageCount: Int

    override val currentPage: Int get() = page.intValue
    /**
     * targetPage and settledPage read the same state as currentPage in this stub, unlike Compose,
     * where they can differ from it while a scroll or animation is running.
     */
    val targetPage: Int get() = page.intValue
    val settledPage: Int get() = page.intValue
    val currentPageOffsetFraction: Float get() = fraction.floatValue
    /**
     * Fixed at false in this stub, while Compose reports true while a scroll or animation runs.
     */
    val isScrollInProgress: Boolean get() = false
    val canScrollForward: Boolean get() = page.intValue < pageCount - 1
    val canScrollBackward: Boolean get() = page.intValue > 0

    suspend fun scrollToPage(page: Int, pageOffsetFraction: Float = 0f) {
        // Compose also throws IllegalArgumentException when pageOffsetFraction lies outside
        // -0.5..0.5, but this stub stores any fraction.
        this.page.intValue = if (pageCount > 0) page.coerceIn(0, pageCount - 1) else 0
        this.fraction.floatValue = pageOffsetFraction
    }

    suspend fun animateScrollToPage(page: Int, pageOffsetFraction: Float = 0f, animationSpec: Any? = null) =
        scrollToPage(page, pageOffsetFraction)

    fun getOffsetDistanceInPages(page: Int): Float = (page - currentPage) - currentPageOffsetFraction
}

private class DefaultPagerState(currentPage: Int, fraction: Float, val updatedPageCount: () -> Int) : PagerState(currentPage, fraction) {
    override val pageCount: Int get() = updatedPageCount()
}

fun PagerState(currentPage: Int = 0, currentPageOffsetFraction: Float = 0f, pageCount: () -> Int): PagerState =
    DefaultPagerState(currentPage, currentPageOffsetFraction, pageCount)

@Composable
fun rememberPagerState(initialPage: Int = 0, initialPageOffsetFraction: Float = 0f, pageCount: () -> Int): PagerState =
    remember { DefaultPagerState(initialPage, initialPageOffsetFraction, pageCount) }

data class PagerMeasurePolicy(val vertical: Boolean) : MeasurePolicy

@Composable
fun HorizontalPager(
    state: PagerState,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValuesImpl(),
    pageSize: Any? = null,
    beyondViewportPageCount: Int = 0,
    pageSpacing: Dp = 0f,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    flingBehavior: Any? = null,
    userScrollEnabled: Boolean = true,
    reverseLayout: Boolean = false,
    key: ((index: Int) -> Any)? = null,
    pageNestedScrollConnection: Any? = null,
    snapPosition: Any? = null,
    pageContent: @Composable PagerScope.(page: Int) -> Unit,
) {
    // contentPadding, pageSize, pageSpacing and beyondViewportPageCount are ignored here, though
    // Compose applies them.
    composePager(state, false, modifier, key, pageContent)
}

@Composable
fun VerticalPager(
    state: PagerState,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValuesImpl(),
    pageSize: Any? = null,
    beyondViewportPageCount: Int = 0,
    pageSpacing: Dp = 0f,
    horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
    flingBehavior: Any? = null,
    userScrollEnabled: Boolean = true,
    reverseLayout: Boolean = false,
    key: ((index: Int) -> Any)? = null,
    pageNestedScrollConnection: Any? = null,
    snapPosition: Any? = null,
    pageContent: @Composable PagerScope.(page: Int) -> Unit,
) {
    composePager(state, true, modifier, key, pageContent)
}

private fun composePager(state: PagerState, vertical: Boolean, modifier: Modifier, key: ((Int) -> Any)?, pageContent: PagerScope.(Int) -> Unit) {
    val composer = currentComposer
    emitLayout(composer, PagerMeasurePolicy(vertical), modifier) {
        val count = state.pageCount
        if (count > 0) {
            val page = state.currentPage.coerceIn(0, count - 1)
            composer.startMovableGroup(-1016, key?.invoke(page) ?: page)
            PagerScopeImpl.pageContent(page)
            composer.endMovableGroup()
        }
    }
}
