package app.refresh

import wallet.migration.MigrationState

/**
 * Runs the wallet migration check after a new session is stored.
 */
interface TokenRefresher {
    /**
     * Suspends; call it from a coroutine after the new session is stored.
     */
    suspend fun checkMigration(): MigrationState
}
