/*
 * Plain pair of code and state strings with data class equality.
 */
package oauth

data class OAuthRedirectQueryParams(
    val code: String,
    val state: String
)
