/*
 * Wraps ColorTokens.showAsset as a one-argument function. The argument is cast to a String symbol
 * and passed along with the captured scope, states and view model, and Unit is returned.
 */
package app.wallet

import kotlinx.coroutines.CoroutineScope

class ShowAssetReference(private val scope: CoroutineScope, private val sheetState: a0.b0_2<Any?>, private val viewModel: WalletViewModel, private val assetState: a0.b0_2<Any?>, private val quoteState: a0.b0_2<Any?>, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        val symbol = arg as String
        ColorTokens.showAsset(scope, sheetState, viewModel, assetState, quoteState, symbol)
        return Unit
    }
}
