/*
 * A wallet frame reply that carries only a success flag, encoded by
 * DelegateWalletsResponseDataSerializer.
 */
package wallet.webview.messages

import kotlinx.serialization.Serializable

@Serializable(with = DelegateWalletsResponseDataSerializer::class)
data class DelegateWalletsResponseData(val success: Boolean)
