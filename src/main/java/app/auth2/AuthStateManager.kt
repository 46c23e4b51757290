package app.auth2

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

/**
 * Persists the session side effect before publishing the new state, so collectors never see a
 * state the store has not caught up with.
 */
internal class AuthStateManager(private val authSessionDataStore: AuthSessionDataStore) {
    private val state = MutableStateFlow<MfaTokenFactory>(MfaTokenFactory.NotReady)

    val stateFlow = state.asStateFlow()

    suspend fun updateState(value: MfaTokenFactory) {
        when (value) {
            // These states leave stored session data untouched; only the in-memory state changes.
            MfaTokenFactory.NotReady, MfaTokenFactory.AuthenticatedUnverified -> {
                // no-op
            }

            is WalletTokenFactory -> withContext(authSessionDataStore.dispatcher) {
                authSessionDataStore.writeWalletProvider(value.walletProvider)
            }

            MfaTokenFactory.Unauthenticated -> withContext(authSessionDataStore.dispatcher) {
                authSessionDataStore.clearSession()
            }
        }
        // Runs after any store write finishes, so a failing write leaves the previous state
        // published.
        state.value = value
    }
}
