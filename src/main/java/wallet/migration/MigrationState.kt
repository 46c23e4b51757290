package wallet.migration

/**
 * Result of the wallet migration check run after a session is saved.
 */
sealed class MigrationState {
    /** Wallets were changed; the user must be refreshed. */
    object Reset : MigrationState()
    /** Nothing to migrate. */
    object Done : MigrationState()
    /** Migration failed after changing state; refresh the user and report [error]. */
    data class Failure(val error: Throwable) : MigrationState()
    /** The check itself failed. */
    data class Error(val error: Throwable) : MigrationState()
}
