package wallet.migration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A wallet to be delegated
 *
 * @param address Wallet address
 * @param chainType Type of blockchain
 * @param walletIndex Index of the wallet
 */
@Serializable
@SerialName("io.privy.wallet.migration.DelegatedWallet")
data class DelegatedWallet(val address: String, val chainType: String, val walletIndex: Int)
