package auth.session

/**
 * Wire form of one MFA method in a user response; the kind is chosen by the "type" discriminator
 * (see MfaMethodSerializer).
 */
sealed interface MfaMethod

/**
 * Each method has its own serializer; verifiedAt is a Long here, unlike the Int timestamps of
 * TwitterOAuthAccount.
 */
@kotlinx.serialization.Serializable(with = PasskeyMfaMethodSerializer::class)
data class PasskeyMfaMethod(val verifiedAt: Long) : MfaMethod

@kotlinx.serialization.Serializable(with = SmsMfaMethodSerializer::class)
data class SmsMfaMethod(val verifiedAt: Long) : MfaMethod

@kotlinx.serialization.Serializable(with = TotpMfaMethodSerializer::class)
data class TotpMfaMethod(val verifiedAt: Long) : MfaMethod
