/*
 * Carries one user id, serialized through ClearMfaRequestDataSerializer rather than a plugin
 * serializer.
 */
package wallet.webview.messages

import kotlinx.serialization.Serializable

@Serializable(with = ClearMfaRequestDataSerializer::class)
data class ClearMfaRequestData(
  val userId: String
) {
  companion object {
  }
}
