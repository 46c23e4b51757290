package app.config

/**
 * Auth settings handed to the session code; [kind] selects the preset.
 */
class AuthConfig(val kind: Int) {
    /** Records a metric event (wallet initialization and request metrics) in the SDK log. */
    fun t(event: Any) = logging.Logger("Metrics").debug(event.toString())
}
