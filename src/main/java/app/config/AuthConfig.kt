package app.config

/**
 * Auth settings handed to the session code; [kind] selects the preset.
 */
class AuthConfig(val kind: Int)
