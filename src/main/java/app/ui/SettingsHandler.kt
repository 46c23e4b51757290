package app.ui

/**
 * Receives callbacks from an HTTP/2 connection.
 */
abstract class SettingsHandler {

    /**
     * Handle the specified event.
     */
    abstract fun onEvent(event: Event)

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
