package oauth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * OAuth providers the SDK can log in with; [value] is the provider name the API uses.
 */
@Serializable
enum class OAuthProvider(val value: String) {
    /**
     * SerialName is the JSON name and value the name used elsewhere; keep the two equal.
     */
    @SerialName("google") Google("google"),
    @SerialName("apple") Apple("apple"),
    @SerialName("twitter") Twitter("twitter"),
    @SerialName("discord") Discord("discord"),
}
