/*
 * Turns the list state into a snapshot flow and hands each emitted value to a PagingCollector for
 * this asset.
 */
package app.wallet

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow

suspend fun collectAssetFlow(
    listState: LazyListState,
    page: TokenPage,
    viewModel: TokenViewModel,
    address: String,
    symbol: String,
) {
    snapshotFlow(FlowSource(listState, 2))
        .collect(PagingCollector(page, viewModel, address, symbol, 1))
}
