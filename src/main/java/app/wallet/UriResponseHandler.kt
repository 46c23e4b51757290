/*
 * Passes each response and uri unchanged to the view model's handleResponse and suspends until it
 * returns.
 */
package app.wallet

import android.net.Uri
import org.json.JSONObject

class UriResponseHandler(
    private val handler: WalletViewModel,
) {
    suspend fun handle(response: JSONObject?, uri: Uri?) {
        handler.handleResponse(response, uri)
    }
}
