package auth

import app.api.ApiPath
import kotlinx.serialization.Serializable

/**
 * Route of the authenticate call of one login kind; [path] is the kind's path part (e.g.
 * "passwordless" for an email code).
 */
@Serializable
@ApiPath("{path}/authenticate")
data class AuthenticateRoute(val path: String)
