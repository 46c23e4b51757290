package app.wallet

import androidx.compose.runtime.ProduceStateScope
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Shows the given state first, then replaces it with the loaded one (null on failure).
fun loadData(
    source: LoadState,
    request: AssetRequest?,
    api: WalletViewModel,
): suspend ProduceStateScope<LoadState?>.() -> Unit = loadData@{
    // The given state is shown at once, so the screen has content while loading runs.
    value = source
    val post = request ?: return@loadData
    val asset = post.asset
    if (asset.isBlank()) {
        return@loadData
    }
    // A null request or a blank asset keeps the initial state and skips loading.
    try {
        value = withContext(Dispatchers.Main.immediate, LoadTokenAction(null, asset, api))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        value = null
    }
}
