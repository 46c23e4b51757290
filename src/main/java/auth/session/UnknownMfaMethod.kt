/*
 * An MFA method kind kept only by its type string.
 */
package auth.session

import kotlinx.serialization.Serializable

@Serializable(with = UnknownMfaMethodSerializer::class)
data class UnknownMfaMethod(
    val type: String
) : MfaMethod
