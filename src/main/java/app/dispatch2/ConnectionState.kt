package app.dispatch2

/**
 * Whether the relay can be reached now and, when not, why. With no arguments: available.
 */
data class ConnectionState @JvmOverloads constructor(val isAvailable: Boolean = true, val reason: Reason? = null) {
    /**
     * The subclasses are FailedConnection and ClosedConnection below; reason is null while
     * available.
     */
    sealed class Reason
}

/** The relay socket failed. */
data class FailedConnection(val throwable: Throwable) : ConnectionState.Reason()

/** The relay socket was closed. */
data class ClosedConnection(val message: String) : ConnectionState.Reason()
