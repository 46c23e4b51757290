/*
 * Maps a token from an AccountSession to a ResolvedAsset and shows a WebView panel for a resolved
 * asset. resolveAsset tries a contract address first (type 2) and otherwise the symbol table
 * tokenMap (type 1), returning null when neither fits. WebViewPanel builds its view through
 * WebViewFactory and passes it the ref state; a lifecycle observer reads ref to pause and resume
 * the view, and onRelease clears it.
 */
package app.wallet

import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner

object AssetResolver {
    val tokenMap = mapOf(
        "MON" to "monad",
        "BTC" to "bitcoin",
        "ETH" to "ethereum",
        "SOL" to "solana",
        "HYPE" to "hyperliquid",
        "PENGU" to "pudgy-penguins",
        "LINK" to "chainlink",
        "ONDO" to "ondo-finance",
        "AAVE" to "aave",
        "PEPE" to "pepe",
        "UNI" to "uniswap",
        "USDC" to "usd-coin",
        "ZEC" to "zcash",
        "LIT" to "lighter",
        "VVV" to "venice-token",
        "PUMP" to "pump-fun",
        "NEAR" to "near"
    )

    /**
     * Only kind "spot" can resolve. Example: a spot address of 0x plus 40 hex digits on chain 143,
     * not a nadfun token, yields type 2 with the address lower-cased; a spot symbol "ETH" without
     * a usable address yields type 1 with coinRankingId "ethereum".
     */
    fun resolveAsset(token: AccountSession): ResolvedAsset? {
        val symbol = token.symbol
        val address = token.address
        val metadata = token.extra
        val kind = token.kind

        // Spot tokens with a valid contract address resolve by address; the rest fall back to the symbol map.
        if (kind == "spot") {
            val rawAddress = metadata.string("address", symbol)
            // Lower-casing lets mixed-case addresses pass the lower-case pattern.
            val normalizedAddress = rawAddress.lowercase()
            val isSpot = token.kind == "spot"
            if (isSpot) {
                val isValidPattern = normalizedAddress.matches(Regex("0x[0-9a-f]{40}"))
                if (isValidPattern && normalizedAddress != "0x" + "0".repeat(40)) {
                    val chainId = metadata.optInt("chainId", 143)
                    val isNadfun = metadata.optBoolean("nadfun")
                    val graduated = metadata.optBoolean("graduated")
                    // Once the address is valid this always returns, even as null, so it never
                    // reaches the symbol map; nadfun tokens resolve only once graduated.
                    return if (chainId == 143 && (!isNadfun || graduated)) {
                        ResolvedAsset(contractAddress = normalizedAddress, type = 2, coinRankingId = null)
                    } else {
                        null // other chains and ungraduated nadfun tokens resolve to nothing
                    }
                }
            }

            // Fallback: coin id by symbol
            val lookupKey = if (token.kind != "spot") address else symbol
            // The lookup is exact and case-sensitive, so "eth" finds nothing.
            val matchedCoinId = tokenMap[lookupKey]
            if (matchedCoinId != null) {
                return ResolvedAsset(contractAddress = null, type = 1, coinRankingId = matchedCoinId)
            }
        }

        return null
    }

    @Composable
    fun WebViewPanel(target: ResolvedAsset, enabled: Boolean, address: String?, onFailure: () -> Unit) {
        // The state object stays the same across recompositions while its value tracks the newest
        // onFailure, so a new lambda does not change the factory's remember keys.
        val onFailureState = rememberUpdatedState(onFailure)
        val lifecycle = LocalLifecycleOwner.current.lifecycle
        val backgroundColor = MaterialTheme.colorScheme.surface.toArgb()
        val ref = remember { mutableStateOf<WebView?>(null) }

        // Pause and resume the WebView together with the lifecycle
        DisposableEffect(lifecycle, ref.value) {
            // ref is read as each event arrives; the effect restarts when ref.value changes,
            // removing the previous observer first.
            val observer = LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_PAUSE -> ref.value?.onPause()
                    Lifecycle.Event.ON_RESUME -> ref.value?.onResume()
                    else -> Unit
                }
            }
            lifecycle.addObserver(observer)
            onDispose { lifecycle.removeObserver(observer) }
        }

        // A new WebView whenever the target, mode or address changes
        key(target, enabled, address) {
            val factory = remember(target, backgroundColor, onFailureState, enabled, address) {
                WebViewFactory(backgroundColor, target, enabled, address, ref, onFailureState)
            }
            // Clearing ref on release keeps the observer from touching a discarded WebView.
            AndroidView(
                factory = factory,
                modifier = Modifier.fillMaxSize(),
                onRelease = { ref.value = null }
            )
        }
    }
}
