package app.wallet.ethereum

import kotlinx.serialization.Serializable

/**
 * An Ethereum transaction as a dapp passes it to eth_signTransaction / eth_sendTransaction;
 * numbers may come as JSON numbers or 0x-hex text.
 */
@Serializable
data class EthereumTransactionJson(
    val from: String? = null,
    val to: String? = null,
    val nonce: Quantity? = null,
    val gas: Quantity? = null,
    val gasLimit: Quantity? = null,
    val gasPrice: Quantity? = null,
    val data: String? = null,
    val value: Quantity? = null,
    val chainId: Quantity? = null,
    val type: Quantity? = null,
    val maxFeePerGas: Quantity? = null,
    val maxPriorityFeePerGas: Quantity? = null,
)
