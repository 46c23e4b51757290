package authservice

/** The refresh de-duplication service under the name the DI providers use. */
internal typealias AuthRefreshService = app.accounts.SessionCache

/** The public user object under the name the DI providers use. */
typealias AuthManager = app.accounts.PrivyUser
