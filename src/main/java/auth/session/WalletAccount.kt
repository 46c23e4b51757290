/*
 * A wallet linked account in which every field except address may be null. The hdWalletIndex field
 * travels under the key wallet_index in WalletAccountSerializer.
 */
package auth.session

import kotlinx.serialization.Serializable

@Serializable(with = WalletAccountSerializer::class)
data class WalletAccount(
    val id: String?,
    val address: String,
    val chainId: String?,
    val chainType: String?,
    val walletClientType: String?,
    val connectorType: String?,
    val recoveryMethod: String?,
    val hdWalletIndex: Int?,
    val firstVerifiedAt: Int?,
    val latestVerifiedAt: Int?,
    val imported: Boolean?,
) : LinkedAccount
