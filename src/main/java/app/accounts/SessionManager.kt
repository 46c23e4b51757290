package app.accounts

import app.analytics.flow.ClientAnalyticsIdRepository
import app.api.AuthApiClient
import app.auth2.AuthState
import app.auth2.AuthStateManager
import app.auth2.PrivyAuthSession as InternalAuthManager
import app.config.AuthConfig as SessionComponent
import app.mfa.storage.MfaTokenRepository
import app.signer.UserSignerRepository
import oauth.OtpService
import logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Session repository implementation that bridges [AuthStateManager] to the app layer.
 *
 * Exposes authentication state as [StateFlow] and provides authenticated access to
 * delegates via [withAuthentication].
 */
class SessionManager(
    private val sessionStore: AuthStateManager,
    private val internalAuthManager: InternalAuthManager,
    private val clientAnalyticsIdRepository: ClientAnalyticsIdRepository,
    logger: Logger,
    private val mfaTokenRepository: MfaTokenRepository,
    primaryComponent: SessionComponent,
    tokenApi: AuthApiClient,
    lifecycleComponent: androidx.lifecycle.T_2,
    secondaryComponent: SessionComponent,
    tertiaryComponent: SessionComponent,
    otpService: OtpService,
    extraComponent: SessionComponent,
    private val userSignerRepository: UserSignerRepository,
) : SessionRepository {
    override val sessionState: StateFlow<SessionState>
    /**
     * A supervisor job keeps one failing child from cancelling the scope and stopping the eagerly
     * shared state.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    init {
        // Eager sharing starts collecting at construction, so sessionState is live before any
        // subscriber and reads Loading until the first mapped state.
        this.sessionState = this.sessionStore.stateFlow
            .map { mapAuthState(it) }
            .stateIn(scope, SharingStarted.Eagerly, SessionState.Loading)
    }

    /*
     * Calls internalAuthManager.withSession and returns the result as-is
     * No auth state manipulation or further logic
     */
    override suspend fun withAuthentication(
        block: AuthenticatedBlock
    ) = this.internalAuthManager.withSession(block)

    /**
     * Refreshes the auth manager, then maps the current auth state.
     */
    override suspend fun refresh(): SessionState {
        this.internalAuthManager.refresh()
        // Reads the store's current value right after refresh rather than waiting on sessionState,
        // which updates asynchronously on the main dispatcher.
        return mapAuthState(this.sessionStore.stateFlow.value)
    }

    override suspend fun signOut() {
        // Local identifiers and signer data are cleared before logout, so they are gone even if
        // logout throws; MFA tokens are cleared only after logout returns.
        this.clientAnalyticsIdRepository.clear()
        this.userSignerRepository.logger.info("UserSignerRepository: Clearing signer")
        this.userSignerRepository.otpService.clear()
        this.internalAuthManager.logout()
        this.mfaTokenRepository.clear()
    }

    override suspend fun fetchAuthTokens() = this.internalAuthManager.refreshCurrentSession()

    /**
     * Converts low-level [AuthState] to app-level [SessionState].
     */
    override fun mapAuthState(state: AuthState): SessionState = when (state) {
        AuthState.NotReady -> SessionState.Loading
        AuthState.Unauthenticated -> SessionState.Unauthenticated
        AuthState.AuthenticatedUnverified -> SessionState.Unverified()
        is AuthState.Authenticated -> {
            // The user is read from the auth manager when mapping, not carried in the state, so it
            // reflects that manager at mapping time.
            val user = this.internalAuthManager.user
            SessionState.Authenticated(user)
        }
        else -> throw NoWhenBranchMatchedException()
    }

    /** [sessionState] under the name the start object reads it by. */
    val authStateFlow: StateFlow<SessionState>
        get() = sessionState

    /** Waits until the stored session has been restored at start, then maps the state. */
    suspend fun awaitAuthState(): SessionState {
        this.internalAuthManager.awaitReady()
        return mapAuthState(this.sessionStore.stateFlow.value)
    }
}
