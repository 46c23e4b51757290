package app.auth2

/** The internal user under the name the signer code uses. */
typealias AuthUser = InternalPrivyUser
