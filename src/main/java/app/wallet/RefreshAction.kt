/*
 * Suspends while the list state jumps to its first item.
 */
package app.wallet

import androidx.compose.foundation.lazy.LazyListState

private class RefreshAction(
    private val state: LazyListState,
) {
    suspend fun execute() {
        state.scrollToItem(0)
    }
}
