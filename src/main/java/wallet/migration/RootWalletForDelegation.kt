package wallet.migration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Root wallet data required for delegation
 *
 * @param address Root wallet address
 * @param chainType Type of blockchain
 * @param imported Whether the wallet was imported
 */
@Serializable
@SerialName("io.privy.wallet.migration.RootWalletForDelegation")
data class RootWalletForDelegation(val address: String, val chainType: String, val imported: Boolean)
