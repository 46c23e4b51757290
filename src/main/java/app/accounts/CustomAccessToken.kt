/*
 * Holds one token string as an AccessToken, with equality by value.
 */
package app.accounts

data class CustomAccessToken(val token: String) : AccessToken
