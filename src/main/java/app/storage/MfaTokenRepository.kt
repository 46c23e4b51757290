package app.storage

/** The MFA token repository under the name the DI providers use. */
typealias MfaTokenRepository = app.mfa.storage.MfaTokenRepository

/** The SDK's preference store under the name the DI providers use. */
typealias DataStore = storage.PreferenceStore
