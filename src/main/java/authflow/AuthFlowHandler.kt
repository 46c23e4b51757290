package authflow

import app.auth2.AuthState
import app.auth2.AuthStateManager
import app.config.AuthConfig
import app.config2.AppConfigRepository
import app.refresh.TokenRefresher
import connectivity.NetworkMonitor
import logging.Logger
import session.SessionStateTracker
import wallet.migration.MigrationState

/**
 * Checks, after a session is saved, whether the user's wallets need migrating. The check reads the
 * app's embedded-wallet config; a signed-out user has nothing to migrate.
 */
class AuthFlowHandler(
    private val appConfig: AppConfigRepository,
    private val logger: Logger,
    private val authStateRepository: AuthStateManager,
    private val networkState: NetworkMonitor,
    private val sessionStateTracker: SessionStateTracker,
    private val metrics: AuthConfig,
) : TokenRefresher {
    override suspend fun checkMigration(): MigrationState {
        // A signed-out user needs no migration, so the config is not fetched.
        if (authStateRepository.stateFlow.value !is AuthState.Authenticated) return MigrationState.Done
        // Any fetched config gives Done whatever its mode; only a failed fetch gives Error, which
        // carries the cause.
        return appConfig.fetchConfig().fold(
            onSuccess = {
                logger.debug("Embedded wallet mode ${it.embeddedWalletConfig.mode}: no wallets to migrate")
                MigrationState.Done
            },
            onFailure = { MigrationState.Error(it) },
        )
    }
}
