/*
 * Ties catalog collection to the owner's lifecycle so that collectTokenCatalog runs only while the
 * owner is at least STARTED.
 */
package app.wallet

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun tokenCatalogObserver(
    lifecycleOwner: LifecycleOwner,
    catalogRepository: TokenViewModel,
    catalogCacheScope: String,
    cachedTokenQuery: String,
    emptyCatalogKey: String,
    tokensEnabled: MutableState<Boolean>
) {
    // repeatOnLifecycle restarts the block on each return to STARTED, cancels it below that, and
    // suspends until DESTROYED.
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectTokenCatalog(catalogRepository, catalogCacheScope, cachedTokenQuery, emptyCatalogKey, tokensEnabled)
    }
}
