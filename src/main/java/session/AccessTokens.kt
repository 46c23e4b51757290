package session

import app.accounts.SessionRepository

/**
 * Runs [block] with the access token of the current session, refreshed first when it has expired;
 * fails without running it when there is no session.
 */
suspend fun <T> SessionRepository.withAccessToken(block: suspend (String) -> Result<T>): Result<T> =
    runWithAuth { block(it.accessToken) }
