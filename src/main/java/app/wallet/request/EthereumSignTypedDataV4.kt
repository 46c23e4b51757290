package app.wallet.request

import app.wallet.ethereum.WalletApiEthereumSignTypedDataV4RpcResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The "_v4" suffix is part of the discriminator; decoding must see exactly "eth_signTypedData_v4".
 */
@Serializable
@SerialName("eth_signTypedData_v4")
data class EthereumSignTypedDataV4(val data: WalletApiEthereumSignTypedDataV4RpcResponse) : WalletRpcResponse()
