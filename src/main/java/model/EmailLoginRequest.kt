package model

import app.accounts.AccessToken

/**
 * Logs in with an email address and the one-time code that was sent to it.
 */
data class EmailLoginRequest(val address: String, val code: String) : AccessToken
