package app.accounts

import app.auth2.InternalUser

/**
 * Pairs the refreshed user with its identity token, which can be null.
 */
internal data class RefreshUserResult(
    val user: InternalUser,
    val identityToken: String?
)
