package app.accounts

/**
 * A credential the SDK can log in with: a custom token, an email one-time code, an SMS code or an
 * OAuth authorization code.
 */
interface AccessToken
