package relay.connection

/**
 * The relay socket is open.
 */
object RelayConnected

/**
 * The relay socket closed or failed, with the reason.
 */
data class RelayDisconnected(val error: Throwable)
