/*
 * Serializable holder of one url string, with an empty companion object.
 */
package oauth

import kotlinx.serialization.Serializable

@Serializable
internal data class OAuthInitResponse(val url: String) {
    companion object
}
