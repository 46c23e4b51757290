/*
 * A linked account kind kept only by its type string.
 */
package auth.session

import kotlinx.serialization.Serializable

@Serializable(with = UnknownAccountSerializer::class)
data class UnknownAccount(
    val type: String
) : LinkedAccount
