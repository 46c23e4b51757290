package app.wallet

import com.valtatix.android.relay.RelayClient

/**
 * The relay connection the app's wallet sessions go over (the sign client's relay): connect opens
 * the socket and waits until it is open; retry, after a failure, closes it and opens it again.
 */
class ConnectionClient(val relay: RelayClient) {
    suspend fun connect() = relay.connect()

    suspend fun retry(error: Throwable?) {
        // Disconnecting first means the retry opens a fresh socket instead of reusing the failed
        // one.
        relay.disconnect()
        relay.connect()
    }
}
