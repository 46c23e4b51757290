package app.wallet

/** Runs one suspend call on the host's nested client. */
class ChainedSuspendTask(private val host: AppContext) {
    /**
     * Never returns on its own; a failure from start propagates to the caller.
     */
    suspend fun run() { host.core.client.start() }
}
