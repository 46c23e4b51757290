package app.auth2

/** The SDK's internal auth manager under the names the DI providers use. */
typealias InternalAuthManager = PrivyAuthSession

/**
 * A second name for the same type; both aliases are interchangeable.
 */
typealias AuthSession = PrivyAuthSession
