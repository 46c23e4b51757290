package app.wallet

/** A failure whose message is meant for the user as it is (other failures show a generic text). */
class UserFacingException(message: String) : Exception(message)
