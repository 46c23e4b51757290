package app.auth2

import kotlinx.serialization.Serializable

/**
 * How the session was obtained; kept with the stored session so a restore refreshes it the same
 * way (custom-auth sessions log in again with the custom token).
 */
@Serializable
enum class AccessTokenType {
    /**
     * Serialized by constant name, so renaming an entry breaks reading stored sessions.
     */
    CUSTOM_AUTH,
    EMAIL,
    SMS,
    OAUTH,
}
