package com.valtatix.android.relay

/**
 * The relay socket's state as the sign client reports it to the app.
 */
sealed class WSSConnectionState {
    object Connected : WSSConnectionState()

    sealed class Disconnected : WSSConnectionState() {
        data class ConnectionFailed(val throwable: Throwable) : Disconnected()
        /**
         * The close reason may be null; a failure carries its throwable instead.
         */
        data class ConnectionClosed(val message: String? = null) : Disconnected()
    }
}
