package app.settings

/**
 * The MFA part of the settings screen's state: whether MFA is switched on, and whether the switch
 * is locked (while locked, MFA settings are held off).
 */
data class SettingsState(
    val mfaSettings: Boolean = false,
    val mfaLocked: Boolean = false,
)
