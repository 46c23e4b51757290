package app.errors

/** An auth operation could not be done in the current state. */
class AuthException(message: String) : Exception(message)

/** A failure with a message only. */
class GenericException(message: String) : Exception(message)
