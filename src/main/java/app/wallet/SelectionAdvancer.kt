/*
 * Animates a pager forward one page per advance call, never past the last index of items.
 */
package app.wallet

import androidx.compose.foundation.pager.PagerState

@Suppress("FunctionNaming")
class SelectionAdvancer<T : Any>(
    private val stepper: PagerState,
    private val items: List<T>,
) {

    suspend fun advance() {
        stepper.animateScrollToPage((stepper.currentPage + 1).coerceAtMost(items.lastIndex))
    }
}
