package storage

/** The MFA token repository under the name the DI providers use. */
typealias MfaTokenRepository = app.mfa.storage.MfaTokenRepository
