package app.accounts

/**
 * User is currently authenticated.
 *
 * @param user the authenticated user.
 */
data class Authenticated(val user: PrivyUser) : AuthState
