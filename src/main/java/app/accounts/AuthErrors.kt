package app.accounts

/**
 * Logging in needs the user's consent to move an account that belongs to another user; the
 * transfer nonce lets the app finish the transfer.
 */
class AccountTransferConflict(
    val transferNonce: String,
    val conflictingUserData: ConflictingUserMetadata,
) : Exception("Account transfer required.")

/**
 * The server asked for the session to be cleared; the user has been logged out.
 */
class SessionCleared : Exception("Session cleared by the server; the user has been logged out.")
