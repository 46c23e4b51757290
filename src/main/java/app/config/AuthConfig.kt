package app.config

/**
 * Auth settings handed to the session code; [kind] selects the preset.
 */
class AuthConfig(val kind: Int) {
    /** The value the DI graph binds to this preset (e.g. the logger metric events go to). */
    var bound: Any? = null
        /**
         * Set only by the two-argument constructor. The other constructors leave it null, so t()
         * falls back to a "Metrics" logger.
         */
        private set

    /** The MFA parts the DI graph binds to the session's MFA preset. */
    var parts: List<Any?> = emptyList()
        private set

    constructor(kind: Int, bound: Any?) : this(kind) {
        this.bound = bound
    }

    /** The session's MFA preset: the API client, auth manager, store, logger and MFA token source. */
    constructor(
        apiClient: Any?,
        internalAuthManager: Any?,
        srpAuthManager: Any?,
        clock: Any?,
        providerClient: Lazy<Any?>,
        siweProvider: Any?,
    ) : this(MFA) {
        // Kept in parameter order, from index 0 apiClient to index 5 siweProvider. The other
        // constructors leave parts empty.
        parts = listOf(apiClient, internalAuthManager, srpAuthManager, clock, providerClient, siweProvider)
    }

    /** Records a metric event (wallet initialization and request metrics) in the SDK log. */
    fun t(event: Any) = ((bound as? logging.Logger) ?: logging.Logger("Metrics")).debug(event.toString())

    companion object {
        const val MFA = 6
    }
}
