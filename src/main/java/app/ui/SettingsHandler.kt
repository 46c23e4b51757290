package app.ui

import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream
import okhttp3.internal.http2.Settings

/**
 * Receives callbacks from an HTTP/2 connection.
 */
abstract class SettingsHandler {

    /**
     * Handle the specified event.
     */
    abstract fun onEvent(event: Http2Stream)

    /**
     * Called with the connection and its settings; does nothing by default.
     */
    open fun applySettings(connection: Http2Connection, settings: Settings) {}

    /**
     * DEFAULT is created once and shared by every caller that reads it.
     */
    companion object {

        /**
         * The default handler.
         */
        @JvmField
        val DEFAULT = DefaultSettingsHandler()
    }
}

/** The default handler: refuses every stream the peer opens. */
class DefaultSettingsHandler : SettingsHandler() {
    override fun onEvent(event: Http2Stream) {
        Http2Connection.Listener.REFUSE_INCOMING_STREAMS.onStream(event)
    }
}
