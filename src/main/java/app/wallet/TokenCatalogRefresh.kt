/*
 * Waits 200 ms, then loads the discovery token catalog for the current query, but only while
 * tokens are enabled.
 */
package app.wallet

import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun tokenCatalogRefresh(
    catalog: TokenViewModel,
    tokensEnabled: MutableState<Boolean>,
    tokenQuery: MutableState<String>
) {
    if (tokensEnabled.value) {
        delay(200)
        // Uri.encode escapes the query so that characters such as spaces and '&' cannot break the
        // URL's parameters.
        catalog.load("compose-tokens:" + tokenQuery.value, "/api/market-catalog?scope=discovery&limit=8&query=" + Uri.encode(tokenQuery.value), "tokens")
    }
}
