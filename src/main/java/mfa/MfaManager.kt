package mfa

/** The MFA manager under the name the DI providers use. */
typealias MfaManager = app.mfa.MfaManager
