/*
 * Resolves asset metadata for the native token or a contract address. Each lowercased key shares
 * one lazy load in the view model's cache for 30 seconds, and the cache is capped at 12 entries.
 */
package app.wallet

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async

suspend fun TokenLookupLambda(
    token: String,
    viewModel: TokenViewModel,
): AssetMetadata? {
    val cache = viewModel.tokenLookups
    // Any other token returns null without touching the cache.
    if (token != "MON" && !token.matches(Regex("0x[0-9a-fA-F]{40}"))) return null
    val key = token.lowercase()
    val cached = cache[key]
        ?.takeIf { System.currentTimeMillis() - it.first < 30000L && !it.second.isCancelled }
    // With LAZY start, loading begins only at the await below.
    val deferred = cached?.second ?: viewModel.viewModelScope.async(start = CoroutineStart.LAZY) {
        loadSpotAsset(token, viewModel)
    }.also {
        cache.remove(key)?.second?.cancel()
        cache[key] = Pair(System.currentTimeMillis(), it)
        // Keep at most 12 lookups, dropping the oldest first.
        while (cache.size > 12) {
            cache.remove(cache.keys.first())?.second?.cancel()
        }
    }
    return deferred.await()
}
