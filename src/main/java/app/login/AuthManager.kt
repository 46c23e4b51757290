package app.login

/** The public session manager under the name the service factory uses. */
typealias AuthManager = app.accounts.SessionManager
