package auth.session

/**
 * Wire form of one linked account in a user response; the kind is chosen by the "type"
 * discriminator (see LinkedAccountResponseSerializers).
 */
sealed interface LinkedAccount
