package app.wallet

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Gains and buy actions. */
val Mint: Color = Color(0xFF22C55E)

/** Losses, sell actions and warnings. */
val Warn: Color = Color(0xFFEF4444)

/** The app's accent (the brand green). */
val AccentColor: Color = DeepLinkActions.brandColor

/** The trading colours and small shared pieces of the token screens. */
object ColorTokens {
    val buyColor: Color = Mint
    val sellColor: Color = Warn
    /** Avatar backgrounds, picked per person. */
    val palette: List<Color> = listOf(Color(0xFF6366F1), Color(0xFF0EA5E9), Color(0xFFF59E0B), Color(0xFFEC4899), Color(0xFF14B8A6))
    val all: List<Color> = listOf(buyColor, sellColor, AccentColor) + palette

    /**
     * Opens the asset sheet on the token named by symbol (its id, "MON" or a 0x address): looks it
     * up, puts it in assetState with no quote yet and shows the sheet; an unknown token only shows
     * a message.
     */
    fun showAsset(scope: CoroutineScope, sheetState: MutableState<Any?>, viewModel: WalletViewModel, assetState: MutableState<Any?>, quoteState: MutableState<Any?>, symbol: String) {
        scope.launch {
            try {
                val row = viewModel.api.get("/api/token-markets/references?assets=" + android.net.Uri.encode(symbol)).objectList("tokens").firstOrNull()
                val asset = row?.let { OrderFactory.from(it, "spot") }
                if (asset == null) {
                    viewModel.showError("Token details unavailable")
                    return@launch
                }
                assetState.value = asset
                quoteState.value = null
                sheetState.value = true
            } catch (e: Exception) {
                viewModel.showError(e.message ?: "Could not load token")
            }
        }
    }

    /** Picks the option at index of a segmented choice. */
    @JvmStatic
    fun selectIndex(selected: androidx.compose.runtime.MutableIntState, index: Int) {
        selected.intValue = index
    }
}
