/*
 * Publishes the authentication state as a flow that starts at NotReady, and brings the stored
 * session in line with each new state before that state is published.
 */
package app.auth2

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import persistence.AuthSessionDataStore

class AuthStateManager(val authSessionDataStore: AuthSessionDataStore) {
    private val state = MutableStateFlow<AuthState>(AuthState.NotReady)

    val stateFlow = state.asStateFlow()

    suspend fun updateState(value: AuthState) {
        when (value) {
            AuthState.NotReady, AuthState.AuthenticatedUnverified -> {
                // no-op
            }

            is AuthState.Authenticated -> withContext(authSessionDataStore.dispatcher) {
                authSessionDataStore.writeWalletProvider(value.session)
            }

            AuthState.Unauthenticated -> withContext(authSessionDataStore.dispatcher) {
                authSessionDataStore.clearSession()
            }
        }
        // Set only after the store call returns, so collectors see storage that already matches
        // the new state; if that call throws, the old state remains.
        state.value = value
    }
}
