/*
 * Holds an unsigned Ethereum transaction whose fields are all nullable and default to null.
 * Amounts and other values stay as strings, while chainId and type are integers.
 */
package app.wallet.ethereum

import kotlinx.serialization.Serializable

@Serializable(with = WalletApiUnsignedEthereumTransactionSerializer::class)
public data class WalletApiUnsignedEthereumTransaction(
    public val from: String? = null,
    public val to: String? = null,
    public val nonce: String? = null,
    public val gasLimit: String? = null,
    public val gasPrice: String? = null,
    public val data: String? = null,
    public val value: String? = null,
    public val chainId: Int? = null,
    public val type: Int? = null,
    public val maxFeePerGas: String? = null,
    public val maxPriorityFeePerGas: String? = null,
) {
  public companion object
}
