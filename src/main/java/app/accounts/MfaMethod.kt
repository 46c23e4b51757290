package app.accounts

/**
 * An MFA method the user has enrolled, with the time it was verified.
 */
sealed interface MfaMethod {
    /**
     * Each method carries only its verification time, as a Long.
     */
    data class Sms(val verifiedAt: Long) : MfaMethod

    data class Totp(val verifiedAt: Long) : MfaMethod

    data class Passkey(val verifiedAt: Long) : MfaMethod
}
