package wallet.migration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialization data for delegating wallets request
 *
 * @param accessToken Access token
 * @param rootWallet Root wallet for delegation
 * @param delegatedWallets List of wallets to delegate
 */
@Serializable
@SerialName("io.privy.wallet.migration.DelegateWalletsRequestData")
data class DelegateWalletsRequestData(val accessToken: String, val rootWallet: RootWalletForDelegation, val delegatedWallets: List<DelegatedWallet>)
