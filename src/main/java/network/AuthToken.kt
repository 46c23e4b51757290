package network

/**
 * How a request is authorized: [Authorization] with a bearer token, or [NoAuth].
 */
interface AuthToken

/**
 * The request is sent without an Authorization header.
 */
object NoAuth : AuthToken
