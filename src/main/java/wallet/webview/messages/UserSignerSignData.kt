/*
 * A signature returned as raw bytes, encoded by UserSignerSignResponseDataSerializer.
 */
package wallet.webview.messages

import kotlinx.serialization.Serializable

@Serializable(with = UserSignerSignResponseDataSerializer::class)
class UserSignerSignData(val signature: ByteArray)
