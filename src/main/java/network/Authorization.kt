/*
 * Wraps an access token string as an AuthToken, sent as a Bearer header.
 */
package network

@JvmInline
value class Authorization(val accessToken: String) : AuthToken
