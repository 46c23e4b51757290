/*
 * Manages one user's authentication session: it restores a persisted session at start-up, turns
 * server auth results into a stored session or a logout, and refreshes tokens and user data on
 * demand. Every path ends in `stateHolder.updateState`, so the `StateFlow` in `AuthStateManager`
 * is the single shared record of who is signed in, and the persisted `sessionFlow` is the fallback
 * when memory holds no tokens. Login and refresh calls funnel into `handleAuthResult`, which
 * either applies the server's session action (clear, ignore or set) or classifies the error.
 * Saving a session then runs the wallet-migration check, which may in turn re-fetch the user.
 * Construction starts the restore at once, and `awaitReady` lets callers wait for it.
 */
package app.auth2

import app.accounts.AccessToken
import app.accounts.AccountTransferConflict
import app.accounts.ConflictingUserMetadata
import app.accounts.CustomAccessToken
import app.accounts.PrivyUser
import app.accounts.SessionCache
import app.accounts.SessionCleared
import app.api.PrivyApiClient
import app.cache.CacheStore
import app.config.AuthConfig
import app.diagnostics.Diagnostics
import app.errors.AuthException
import app.refresh.TokenRefresher
import app.storage.StoredSession
import app.wallet.TokenValidator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.datetime.Clock
import logging.Logger
import model.EmailLoginRequest
import network.ApiError
import network.MissingAccessToken
import network.PrivyApiException
import network.toResult
import wallet.migration.MigrationState

class PrivyAuthSession internal constructor(
    private val api: PrivyApiClient,
    private val stateHolder: AuthStateManager,
    private val logger: Logger,
    private val tokenValidator: TokenValidator,
    private val sessionCallbacks: SessionCache,
    private val sessionCache: CacheStore,
    private val tokenRefresher: TokenRefresher,
    authConfig: AuthConfig,
    componentFactory: (Any?) -> Any?
) {
    /**
     * Holds the background verification started by `restoreSession`; it is only assigned here and
     * never awaited or cancelled.
     */
    private var sessionJob: Job? = null
    /**
     * With a `SupervisorJob`, a failing child coroutine does not cancel its siblings or the scope;
     * the work runs on the IO dispatcher.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val listener: PrivyUser = componentFactory(this) as PrivyUser
    /**
     * Serializes `restoreStoredSession`, so two concurrent restores cannot both exchange the
     * stored tokens.
     */
    private val restoreMutex = Mutex()
    /**
     * Readiness flag: `restoreOnStart` sets it to true and `awaitReady` suspends until it reads
     * true.
     */
    private val backoff = CacheStore(BACKOFF_STRATEGY)

    init {
        // Restore begins in the background as soon as the object exists; the constructor does not
        // wait for it.
        scope.launch { restoreOnStart(this@PrivyAuthSession) }
    }

    /**
     * Sets only a provisional state and never contacts the server itself; verification happens in
     * the job launched at the end.
     */
    suspend fun restoreSession() {
        val storedSession = stateHolder.authSessionDataStore.sessionFlow.firstOrNull()
        if (storedSession == null) {
            logger.info("No prior session -- setting auth state to Unauthenticated")
            // With nothing persisted, logging out just sets Unauthenticated, since `logout` calls
            // the server only from an Authenticated state.
            logout()
            return
        }
        logger.info(
            "A prior user session exists, but Privy can't verify the authenticated state of the user\n" +
                "until network connectivity is restored. The auth state will remain \"AuthenticatedUnverified\" until\n" +
                "connectivity is restored, at which point, Privy will automatically attempt to confirm\n" +
                "the user's authenticated state.\n\n" +
                "Alternatively, you may call Privy.onNetworkRestored once you determine network is restored."
        )
        // The stored tokens are not checked yet, so the user is marked signed-in but unverified
        // until `monitorSession` settles it.
        stateHolder.updateState(AuthState.AuthenticatedUnverified)
        sessionJob = scope.launch { monitorSession(this@PrivyAuthSession) }
    }

    // True for API errors with a 4xx status code.
    private fun isClientError(e: Throwable): Boolean =
        (e as? PrivyApiException)?.statusCode in 400..499

    suspend fun awaitReady() {
        // Suspends until the flag first emits true; if it is already true, this returns at once.
        backoff.flow.first { it }
        logger.debug("Privy is ready")
    }

    /**
     * Swaps in the new user and keeps the old identity token when the server sends none; the
     * access and refresh tokens are carried over unchanged. The copy is then saved, which also
     * runs the migration check.
     */
    suspend fun replaceSession(
        session: SessionData,
        user: InternalPrivyUser,
        identityToken: String?
    ): SessionData {
        val tokenRefresher =
            session.copy(user = user, identityToken = identityToken ?: session.identityToken)
        saveSession(tokenRefresher)
        return tokenRefresher
    }

    @JvmName("withSession")
    suspend fun <T> withSession(block: suspend (SessionData) -> Result<T>): Result<T> {
        // If no valid session can be obtained, `block` is never run and that failure is returned
        // as is.
        val session = refreshCurrentSession().getOrElse { return Result.failure(it) }
        return block(session)
    }

    @JvmName("handleAuthResult")
    suspend fun handleAuthResult(
        result: Result<AuthResult>,
        storedSession: StoredSession?
    ): Result<SessionData> {
        val error = result.exceptionOrNull()
        if (error == null) {
            // On success, the server's session action decides the outcome; the stored session is
            // passed along as a token fallback.
            return applySessionAction(result.getOrThrow(), storedSession)
        }

        val apiError = error as? PrivyApiException
        val responseErrorData = apiError?.error?.transferErrorData
        val transferNonce = responseErrorData?.nonce
        val conflictingUserData = responseErrorData?.otherUser
        // A transfer conflict is reported only when the code matches and the nonce and other-user
        // data are all present; if any is missing, the error falls through to the status-code
        // checks below.
        val transferRequiredError =
            if (
                apiError?.error?.code == "account_transfer_required" &&
                responseErrorData != null &&
                transferNonce != null &&
                conflictingUserData != null
            ) {
                AccountTransferConflict(
                    transferNonce = transferNonce,
                    conflictingUserData = ConflictingUserMetadata(
                        embeddedWalletAddress = conflictingUserData.embeddedWalletAddress,
                        farcasterEmbeddedAddress = conflictingUserData.farcasterEmbeddedAddress,
                        displayName = responseErrorData.account?.displayName,
                        oAuthUserInfo = conflictingUserData.oAuthUserInfo?.filterValues { it != null }?.mapValues { it.value as Any }
                    )
                )
            } else {
                null
            }

        if (transferRequiredError != null) {
            logger.debug("Account transfer required during authentication.")
            // The user is not logged out here, so the caller can still resolve the transfer using
            // the nonce.
            return Result.failure(transferRequiredError)
        }

        // Network failures and 5xx responses return without touching the stored credentials, so a
        // temporary outage does not sign the user out.
        if (!isClientError(error)) {
            logger.info("""
                    Auth request failed, but not because Privy API returned a 401.
                    Bubbling error up without clearing user credentials.
                    Error: $error
                    Cause: ${error.cause}
                """.trimIndent())
            return Result.failure(error)
        }

        Diagnostics.warn(
            logger,
            "Privy API rejected auth request (HTTP ${apiError?.statusCode}, code=${apiError?.error?.code}), logging user out."
        )
        // Only a 4xx rejection clears the session, for example a 401 on an expired refresh token.
        logout()
        return Result.failure(error)
    }

    @JvmName("clearSession")
    suspend fun clearSession(): Result<SessionData> {
        logger.info("Session action 'clear': logging user out.")
        logout()
        // Clearing is reported as a failure so callers that expect a session see that none exists.
        return Result.failure(SessionCleared())
    }

    @JvmName("ignoreSessionUpdate")
    suspend fun ignoreSessionUpdate(
        user: InternalPrivyUser,
        freshAccessToken: String?,
        freshRefreshToken: String?,
        freshIdentityToken: String?,
        storedSession: StoredSession?,
        authMethod: AccessTokenType
    ): Result<SessionData> {
        logger.debug(
            "Session action 'ignore': freshAccessToken=${freshAccessToken != null}, " +
                "freshRefreshToken=${freshRefreshToken != null}, " +
                "freshIdentityToken=${freshIdentityToken != null}"
        )

        // Tokens resolve newest first: the response's token, then the caller's stored session.
        val resolvedAccessToken = freshAccessToken ?: storedSession?.accessToken
        if (resolvedAccessToken == null) {
            Diagnostics.warn(
                logger,
                "Cannot restore session: no access token available from response or existing session."
            )
            return Result.failure(AuthException("Cannot restore session: no access token available."))
        }

        // The refresh token has three fallbacks in order: the in-memory Authenticated session,
        // then the persisted store, then `storedSession`. For example, a login with no fresh
        // refresh token and `storedSession` null still succeeds if memory or the store has one.
        val existingRefreshToken =
            (stateHolder.stateFlow.value as? AuthState.Authenticated)?.session?.refreshToken
                ?: stateHolder.authSessionDataStore.sessionFlow.firstOrNull()?.refreshToken
        val resolvedRefreshToken =
            freshRefreshToken ?: existingRefreshToken ?: storedSession?.refreshToken
        if (resolvedRefreshToken == null) {
            Diagnostics.warn(
                logger,
                "Cannot restore session: no refresh token available from response or existing session."
            )
            return Result.failure(AuthException("Cannot restore session: no refresh token available."))
        }

        // The identity token may stay null; only the access and refresh tokens are required.
        val session = SessionData(
            user = user,
            accessToken = resolvedAccessToken,
            refreshToken = resolvedRefreshToken,
            identityToken = freshIdentityToken ?: storedSession?.identityToken,
            authMethod = authMethod
        )
        saveSession(session)
        logger.debug("Ignore: session updated.")
        return Result.success(session)
    }

    @JvmName("setSessionTokens")
    suspend fun setSessionTokens(
        user: InternalPrivyUser,
        tokens: SessionTokens,
        authMethod: AccessTokenType
    ): Result<SessionData> {
        logger.debug("Session action 'set': storing new session tokens.")
        val session = SessionData(
            user = user,
            accessToken = tokens.accessToken,
            refreshToken = tokens.refreshToken,
            identityToken = tokens.identityToken,
            authMethod = authMethod
        )
        // Saving also runs `ensureAuthenticated`; its result is not checked, so a migration error
        // does not turn this into a failure.
        saveSession(session)
        return Result.success(session)
    }

    @JvmName("applySessionAction")
    suspend fun applySessionAction(
        action: AuthResult,
        storedSession: StoredSession?
    ): Result<SessionData> {
        return when (val update = action.update) {
            is ClearSession -> clearSession()
            is IgnoreSession -> {
                // `return` inside `run` leaves `applySessionAction` itself, so a null user yields
                // this failure and nothing is saved.
                val user = action.user ?: run {
                    Diagnostics.warn(
                        logger,
                        "Privy backend returned a null user for a non-clear session update action."
                    )
                    return Result.failure(
                        AuthException("Privy backend returned a null user for a non-clear session update action.")
                    )
                }
                ignoreSessionUpdate(
                    user = user,
                    freshAccessToken = update.freshAccessToken,
                    freshRefreshToken = update.freshRefreshToken,
                    freshIdentityToken = update.freshIdentityToken,
                    storedSession = storedSession,
                    authMethod = action.authMethod
                )
            }
            is SetSession -> {
                // The same null-user guard as the ignore branch, because a new session cannot be
                // built without a user.
                val user = action.user ?: run {
                    Diagnostics.warn(
                        logger,
                        "Privy backend returned a null user for a non-clear session update action."
                    )
                    return Result.failure(
                        AuthException("Privy backend returned a null user for a non-clear session update action.")
                    )
                }
                setSessionTokens(
                    user = user,
                    tokens = update.tokens,
                    authMethod = action.authMethod
                )
            }
        }
    }

    @JvmName("loginWithCredentials")
    suspend fun loginWithCredentials(accessToken: AccessToken): Result<SessionData> {
        // Login passes no stored session, so an 'ignore' response can take its tokens only from
        // memory or the persisted store.
        val authResult = (api.authenticate(accessToken) as network.ApiResult<AuthResult>).toResult()
        authResult.exceptionOrNull()?.let { error ->
            logger.debug("Login failed, error: $error")
        }
        return handleAuthResult(authResult, storedSession = null)
    }

    @JvmName("loginForUser")
    suspend fun loginForUser(accessToken: AccessToken): Result<PrivyUser> =
        loginWithCredentials(accessToken).map { listener }

    suspend fun saveSession(session: SessionData) {
        // State is published before the migration check, so observers see Authenticated even if
        // the check later fails.
        stateHolder.updateState(AuthState.Authenticated(session))
        ensureAuthenticated()
    }

    suspend fun logout() {
        // The state is read before it is reset, so the server logout call can still use the old
        // access token.
        val state = stateHolder.stateFlow.value
        stateHolder.updateState(AuthState.Unauthenticated)
        // From Unverified or Unauthenticated, no server call is made; the local state change is
        // enough.
        if (state !is AuthState.Authenticated) return
        logger.debug("Calling /sessions/logout")
        val logoutResult = api.logout(state.session.accessToken)
        if (logoutResult is ApiError) {
            // A failed server logout is only logged; locally the user stays logged out.
            Diagnostics.warn(logger, "Failed to call /sessions/logout: $logoutResult")
        }
    }

    @JvmName("ensureAuthenticated")
    suspend fun ensureAuthenticated(): Result<Unit> {
        // Reset refreshes the user and reports success; Failure refreshes but reports its error;
        // Error reports its error with no refresh. `refreshUser` saves through `saveSession`,
        // which calls this method again.
        return when (val migrationState = tokenRefresher.checkMigration()) {
            MigrationState.Reset -> {
                refreshUser()
                Result.success(Unit)
            }

            is MigrationState.Failure -> {
                refreshUser()
                Result.failure(migrationState.error)
            }

            MigrationState.Done -> Result.success(Unit)
            is MigrationState.Error -> Result.failure(migrationState.error)
        }
    }

    @JvmName("loginWithCustomToken")
    suspend fun loginWithCustomToken(): Result<SessionData> {
        // No custom access token is ever obtained here, so this always logs the user out.
        val customAccessToken: String? = null
        // A token would go through the normal login path; a null one leads to logout and a
        // failure.
        return customAccessToken?.let { loginWithCredentials(CustomAccessToken(it)) }
            ?: run {
                logger.info("Custom access token from tokenProvider null. Logging user out.")
                logout()
                Result.failure(AuthException("Custom access token from tokenProvider null. Logging user out."))
            }
    }

    @JvmName("refreshTokens")
    suspend fun refreshTokens(): Result<SessionData> =
        when (val state = stateHolder.stateFlow.value) {
            is AuthState.Authenticated -> refreshSession(state.session)

            // With no session in memory, the persisted session is exchanged instead.
            AuthState.AuthenticatedUnverified -> refreshUserSession()

            else -> Result.failure(AuthException("User must be authenticated before calling refresh."))
        }

    @JvmName("exchangeSession")
    suspend fun exchangeSession(storedSession: StoredSession): Result<SessionData> =
        if (sessionCache.snapshot().isNullOrBlank()) {
            Result.failure(MissingAccessToken)
        } else {
            when (storedSession.authMethod) {
                // Custom-auth sessions are re-established through a new login rather than a token
                // refresh.
                AccessTokenType.CUSTOM_AUTH -> loginWithCustomToken()

                else -> requestSession(
                    accessToken = storedSession.accessToken,
                    refreshToken = storedSession.refreshToken,
                    authMethod = storedSession.authMethod,
                    identityToken = storedSession.identityToken
                )
            }
        }

    @JvmName("refreshSession")
    suspend fun refreshSession(session: SessionData): Result<SessionData> =
        if (sessionCache.snapshot().isNullOrBlank()) {
            Result.failure(MissingAccessToken)
        } else {
            when (session.authMethod) {
                AccessTokenType.CUSTOM_AUTH -> loginWithCustomToken()

                else -> requestSession(
                    accessToken = session.accessToken,
                    refreshToken = session.refreshToken,
                    authMethod = session.authMethod,
                    identityToken = session.identityToken
                )
            }
        }

    @JvmName("refreshUserSession")
    suspend fun refreshUserSession(): Result<SessionData> {
        val storedSession = stateHolder.authSessionDataStore.sessionFlow.firstOrNull()
        // A persisted session is exchanged for fresh tokens; without one, the user is logged out.
        if (storedSession != null) return exchangeSession(storedSession)
        logout()
        return Result.failure(AuthException("User must be authenticated before calling refresh session."))
    }

    @JvmName("refreshCurrentSession")
    suspend fun refreshCurrentSession(): Result<SessionData> =
        when (val state = stateHolder.stateFlow.value) {
            is AuthState.Authenticated -> refreshIfExpired(state.session)
            AuthState.AuthenticatedUnverified -> refreshUserSession()
            else -> Result.failure(AuthException("User must be authenticated before calling refresh session."))
        }

    @JvmName("refreshIfExpired")
    suspend fun refreshIfExpired(session: SessionData): Result<SessionData> {
        val accessToken = session.accessToken
        val claims = tokenValidator.parse(accessToken)
        // Expiry comes from the token's own claims, so no network call is needed for a valid
        // token.
        return if (claims.isExpired()) refreshSession(session) else Result.success(session)
    }

    @JvmName("requestSession")
    suspend fun requestSession(
        accessToken: String,
        refreshToken: String,
        authMethod: AccessTokenType,
        identityToken: String?
    ): Result<SessionData> {
        // `coroutineScope` makes the call wait for any child coroutines the refresh starts.
        val refreshResult = coroutineScope {
            sessionCallbacks.refreshSession(accessToken, refreshToken, authMethod)
        }
        // The tokens just sent are packed as the fallback, so an 'ignore' reply with no fresh
        // tokens keeps them.
        val storedSession =
            StoredSession(
                accessToken = accessToken,
                refreshToken = refreshToken,
                authMethod = authMethod,
                identityToken = identityToken
            )
        return handleAuthResult(refreshResult.toResult(), storedSession)
    }

    @JvmName("refreshUser")
    suspend fun refreshUser(): Result<SessionData> =
        when (val state = stateHolder.stateFlow.value) {
            is AuthState.Authenticated -> refreshUserData(state.session)
            else -> Result.failure(AuthException("User must be authenticated before calling refresh user."))
        }

    @JvmName("refreshUserData")
    suspend fun refreshUserData(session: SessionData): Result<SessionData> {
        val accessToken = session.accessToken
        val claims = tokenValidator.parse(accessToken)
        // An expired token gets a full session refresh instead, so the user fetch never runs with
        // a stale token.
        if (claims.isExpired()) {
            return refreshSession(session)
        }
        // The `return` inside `getOrElse` exits the method with the fetch error and leaves the
        // session unchanged.
        val refreshedUser = (api
            .fetchUserInfo(accessToken) as network.ApiResult<app.accounts.RefreshUserResult>)
            .toResult()
            .getOrElse { error -> return Result.failure(error) }
        return Result.success(
            replaceSession(
                session = session,
                user = refreshedUser.user,
                identityToken = refreshedUser.identityToken
            )
        )
    }

    suspend fun restoreStoredSession() {
        restoreMutex.withLock {
            // A later or concurrent call returns once the state is settled; which states count as
            // settled is decided by `isReady`.
            if (stateHolder.stateFlow.value.isReady()) {
                logger.info("User auth state already determined. No need to restore.")
                return
            }

            val storedSession = stateHolder.authSessionDataStore.sessionFlow.firstOrNull()
            if (storedSession == null) {
                logger.debug("No prior session to restore, setting auth state to Unauthenticated.")
                logout()
                return
            }

            logger.info("Prior session exists! Attempting to restore")
            // Timestamps and error details are computed here but not passed on.
            Clock.System.now().toEpochMilliseconds()
            // The stored tokens are sent to the server; the outcome decides between keeping,
            // clearing or leaving the session unverified.
            val sessionResult = exchangeSession(storedSession)
            sessionResult.fold(
                onSuccess = {
                    logger.info("Prior session successfully restored.")
                    Clock.System.now().toEpochMilliseconds()
                },
                onFailure = { error ->
                    if (isClientError(error)) {
                        // A 4xx means the server rejected these credentials, so they are cleared.
                        logger.info(
                            "Privy API rejected session refresh when restoring session, clearing user credentials."
                        )
                        val message = error.message ?: error.toString()
                        Clock.System.now().toEpochMilliseconds()
                        mapOf("error" to message)
                        logout()
                    } else {
                        when (error) {
                            is SessionCleared -> {
                                // No logout here, since `clearSession` already logged the user out
                                // before returning `SessionCleared`.
                                logger.info(
                                    "Privy backend requested session clear during restoration. User has been logged out."
                                )
                                val message = error.message ?: error.toString()
                                Clock.System.now().toEpochMilliseconds()
                                mapOf("error" to message)
                            }

                            else -> {
                                logger.info("""
                                    Session restoration failed, but not from Privy API rejection.
                                    Updating auth state to AuthenticatedUnverified, and will not
                                    clear user credentials.
                                    Error: $error
                                """.trimIndent())
                                val message = error.message ?: error.toString()
                                Clock.System.now().toEpochMilliseconds()
                                mapOf("error" to message)
                                // A transient failure keeps the stored credentials and leaves the
                                // user signed-in but unverified for a later refresh.
                                stateHolder.updateState(AuthState.AuthenticatedUnverified)
                            }
                        }
                    }
                }
            )
        }
    }

    /** The internal auth state, as published by the state manager. */
    val state: StateFlow<AuthState>
        get() = stateHolder.stateFlow

    /** The public user object over this session. */
    val user: PrivyUser
        get() = listener

    /** Refreshes the session's tokens (and with them the user). */
    suspend fun refresh(): Result<SessionData> = refreshTokens()

    /** Logs in with an email address and the one-time code sent to it. */
    suspend fun loginWithEmail(request: EmailLoginRequest): Result<SessionData> = loginWithCredentials(request)

    companion object {
        // Passed to the `CacheStore` that backs the readiness flag.
        private const val BACKOFF_STRATEGY = 3

        @JvmStatic
        suspend fun restoreSession(session: PrivyAuthSession) = session.restoreSession()

        // Start-up: settle the state from the stored session, then mark the SDK ready.
        private suspend fun restoreOnStart(session: PrivyAuthSession) {
            restoreSession(session)
            // Ready is signalled once the initial state is set, not after the server check. With a
            // stored session, verification may still be running in `sessionJob`.
            session.backoff.set(true)
        }

        // Confirms an unverified stored session with the server; a network failure leaves it
        // AuthenticatedUnverified for a later refresh.
        private suspend fun monitorSession(session: PrivyAuthSession) {
            // Runs under `restoreMutex`, so it cannot overlap another restore.
            session.restoreStoredSession()
        }
    }
}
