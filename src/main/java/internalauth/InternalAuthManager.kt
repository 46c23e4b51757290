package internalauth

/** The SDK's internal auth manager under the name the DI providers use. */
typealias InternalAuthManager = app.auth2.PrivyAuthSession

/** The auth-state store under the name the DI providers use. */
typealias InternalAuthStateRepository = app.auth2.AuthStateManager
