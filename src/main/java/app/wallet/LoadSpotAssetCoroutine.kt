/*
 * Fetches one asset record and returns it as an AccountSession, or null when no record is found or
 * its address differs from the one asked for.
 */
package app.wallet

import android.net.Uri

suspend fun loadSpotAsset(address: String, viewModel: TokenViewModel): AccountSession? {
    val endpoint = if (address == "MON") {
        "/api/markets"
    } else {
        "/api/market-asset?address=" + Uri.encode(address)
    }
    val data = viewModel.api.get(endpoint, false)
    val raw = if (address == "MON") {
        data.list("tokens").firstOrNull { it.string("id", "") == "MON" }
    } else {
        data.optJSONObject("token")
            ?: data.optJSONObject("asset")
            ?: if (data.has("symbol")) data else null
    }
    // The address match ignores case, so a request for 0xAB accepts a record whose address is
    // 0xab.
    return raw
        ?.let { androidx.lifecycle.T_2.j(it, "spot") }
        ?.takeIf { it.address.equals(address, ignoreCase = true) }
}
