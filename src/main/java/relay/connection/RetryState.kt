package relay.connection

/**
 * One failed attempt to reach the relay: how many attempts have failed so far and why the last one did.
 */
data class RetryState(val attempt: Int, val error: Throwable)
