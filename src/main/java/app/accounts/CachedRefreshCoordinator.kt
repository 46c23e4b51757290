package app.accounts

import app.auth2.AccessTokenType
import app.auth2.IgnoreSession
import app.auth2.AuthResult
import network.ApiError
import network.ApiResult
import network.HttpError
import network.Success
import network.permanentFailureStatusCodes
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.withLock

/**
 * Per-call coordinator: for a given (clientId, refreshToken) pair, awaits a cached
 * refresh if one exists; otherwise launches a new refresh, caches it and awaits it.
 * All of this happens while holding the session cache mutex.
 * Responses that issued no new tokens or ended in a transient failure are evicted,
 * and a cancelled refresh is evicted before the cancellation is rethrown.
 */
internal class CachedRefreshCoordinator(
    private val clientId: String,
    private val refreshToken: String,
    private val sessionCache: SessionCache,
    private val tokenRequest: AccessTokenType,
) {
    suspend fun refresh(): ApiResult<AuthResult> = coroutineScope {
        val key = AuthTokens(clientId, refreshToken)
        sessionCache.mutex.withLock {
            val inFlightDeferred = sessionCache.deferredCache[key]
            if (inFlightDeferred != null) {
                // Awaiting while holding the mutex serialises all callers, so at most one refresh
                // per session cache is ever in flight.
                val deferredResult = inFlightDeferred.await()
                // A null result falls through and starts a new refresh instead of returning.
                if (deferredResult != null) {
                    return@coroutineScope deferredResult
                }
            }
            val freshDeferred = async {
                RefreshTokenFetcher(
                    clientId = clientId,
                    refreshToken = refreshToken,
                    tokenRequest = tokenRequest,
                    cache = sessionCache,
                ).fetch()
            }
            // Registered before awaiting so callers queued on the mutex reuse this request rather
            // than issuing another.
            sessionCache.deferredCache[key] = freshDeferred

            val result = try {
                freshDeferred.await()
            } catch (e: CancellationException) {
                sessionCache.deferredCache.remove(key)
                throw e
            }
            when (result) {
                is Success -> {
                    val newAccess = sessionCache.accessTokenOf(result.value)
                    val newRefresh = sessionCache.refreshTokenOf(result.value)
                    // Compares against the key's access token as well as the refresh token, so a
                    // response echoing the same pair counts as issuing nothing new.
                    val sameTokens = newAccess == key.accessToken && newRefresh == key.refreshToken
                    val action = result.value.update
                    // An ignore action is always evicted, even with new tokens, so the next caller
                    // refreshes again.
                    if (action is IgnoreSession || sameTokens) {
                        sessionCache.logger.log(
                            "Session refresh: no new tokens issued (action=" + action::class.simpleName +
                                "), evicting cached response",
                        )
                        sessionCache.deferredCache.remove(key)
                    }
                }
                is ApiError -> {
                    // HTTP failures with a status code from permanentFailureStatusCodes stay cached
                    if (!(result is HttpError && result.code in permanentFailureStatusCodes)) {
                        sessionCache.logger.log(
                            "Session refresh: transient failure (" + result::class.simpleName +
                                "), evicting cached response so next caller retries",
                        )
                        sessionCache.deferredCache.remove(key)
                    }
                }
            }
            // Successes with new tokens and permanent HTTP failures stay cached; later callers
            // with the same key get this result without a network call.
            result
        }
    }
}
