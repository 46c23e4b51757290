/*
 * Pairs a refreshed internal user with its optional identity token.
 */
package app.accounts

import app.auth2.InternalPrivyUser

data class RefreshUserResult(
    val user: InternalPrivyUser,
    val identityToken: String?
)
