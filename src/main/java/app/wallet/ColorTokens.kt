package app.wallet

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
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
    /**
     * The same value as Mint, so gains and buy actions share a colour.
     */
    val buyColor: Color = Mint
    val sellColor: Color = Warn
    /** Avatar backgrounds, picked per person. */
    val palette: List<Color> = listOf(Color(0xFF6366F1), Color(0xFF0EA5E9), Color(0xFFF59E0B), Color(0xFFEC4899), Color(0xFF14B8A6))
    /**
     * Buy, sell, accent, then the five avatar colours: eight in all.
     */
    val all: List<Color> = listOf(buyColor, sellColor, AccentColor) + palette

    /**
     * Opens the asset sheet on the token named by symbol (its id, "MON" or a 0x address): looks it
     * up, puts it in assetState with no quote yet and shows the sheet; an unknown token only shows
     * a message.
     */
    fun showAsset(scope: CoroutineScope, sheetState: MutableState<Any?>, viewModel: WalletViewModel, assetState: MutableState<Any?>, quoteState: MutableState<Any?>, symbol: String) {
        // This runs in the caller's scope. Cancelling it before the lookup returns leaves every
        // state unchanged.
        scope.launch {
            try {
                // The symbol is URL-encoded, so a 0x address is sent as one query value. Only the
                // first token in the reply is used.
                val row = viewModel.api.get("/api/token-markets/references?assets=" + android.net.Uri.encode(symbol)).objectList("tokens").firstOrNull()
                val asset = row?.let { OrderFactory.from(it, "spot") }
                // An empty token list and a row OrderFactory.from cannot turn into an asset both
                // end here.
                if (asset == null) {
                    viewModel.showError("Token details unavailable")
                    return@launch
                }
                // The asset is set and the previous quote cleared before the sheet opens, so the
                // sheet does not show the old token's quote.
                assetState.value = asset
                quoteState.value = null
                sheetState.value = true
            } catch (e: Exception) {
                // Network and parse failures land here alike; the fallback text covers exceptions
                // without a message.
                viewModel.showError(e.message ?: "Could not load token")
            }
        }
    }

    /** Picks the option at index of a segmented choice. */
    @JvmStatic
    fun selectIndex(selected: androidx.compose.runtime.MutableIntState, index: Int) {
        // There is no range check, so index must fall within the options shown.
        selected.intValue = index
    }

    /** A list's empty state: the title and, under it, what to try (when there is a description). */
    @androidx.compose.runtime.Composable
    fun EmptyState(title: String, description: String = "") {
        androidx.compose.foundation.layout.Column(androidx.compose.ui.Modifier.padding(24.dp), horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally) {
            androidx.compose.material3.Text(title, style = androidx.compose.material3.MaterialTheme.typography.titleMedium)
            // A blank description is not drawn, leaving just the title.
            if (description.isNotBlank()) androidx.compose.material3.Text(description, color = androidx.compose.material3.MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }

    /**
     * A round avatar of size dp in the person's colour (the image when there is one, else the
     * initial), in compiled form: (url, name, size, color, modifier, composer, $changed, $default).
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun Avatar(url: String?, name: String, size: Int, color: Color, modifier: androidx.compose.ui.Modifier?, composer: androidx.compose.runtime.Composer, changed: Int, default: Int) =
        Avatar(url, name, size.toFloat(), color)

    /** An editable profile's avatar: the image at url when there is one, else the name's initial, in the colour picked by key. */
    @androidx.compose.runtime.Composable
    fun ProfileAvatar(url: String?, name: String, size: androidx.compose.ui.unit.Dp, key: String) =
        Avatar(url, name, size, palette[Math.floorMod(key.hashCode(), palette.size)])

    /** A segmented choice among options (the search sheet's All/Free/Paid chooser). */
    @androidx.compose.runtime.Composable
    fun j(options: List<String>, selectedIndex: String?, onSelected: (String) -> Unit, modifier: androidx.compose.ui.Modifier) =
        SegmentedTabRow(options, selectedIndex, onSelected, modifier)

    /** Compiled form of [ContentBlock] as ContentBlockLambda calls it: (asset, corner radius, composer, $changed). */
    @JvmStatic
    fun contentBlock(content: OrderFactory, cornerRadius: Float, composer: androidx.compose.runtime.Composer, changed: Int) = ContentBlock(content, cornerRadius)

    /** Compiled form of [ListSection] as ListSectionContent calls it: (items, title, onClick, modifier, colours, composer, $changed, $default). */
    @JvmStatic
    fun listSection(items: List<*>, title: String, onClick: (Any?) -> Any?, modifier: androidx.compose.ui.Modifier?, theme: graphics.ColorPalette, composer: androidx.compose.runtime.Composer, changed: Int, default: Int) =
        ListSection(items, title, onClick, modifier ?: androidx.compose.ui.Modifier, theme as androidx.compose.material3.ColorScheme)

    /** The selected section tab's indicator (ComposeLambda). */
    val highlight: Color = DeepLinkActions.brandColor
}
