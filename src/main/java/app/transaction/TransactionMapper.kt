package app.transaction

import app.wallet.ethereum.EthereumTransactionJson
import app.wallet.ethereum.WalletApiUnsignedEthereumTransaction

/** Turns a dapp's transaction into the wallet API's unsigned transaction. */
object TransactionMapper {
    /** "gas" is the JSON-RPC name of the gas limit; chain id and type become numbers. */
    fun toUnsigned(transaction: EthereumTransactionJson): WalletApiUnsignedEthereumTransaction =
        WalletApiUnsignedEthereumTransaction(
            from = transaction.from,
            to = transaction.to,
            nonce = transaction.nonce?.hexString,
            gasLimit = (transaction.gasLimit ?: transaction.gas)?.hexString,
            gasPrice = transaction.gasPrice?.hexString,
            data = transaction.data,
            value = transaction.value?.hexString,
            chainId = transaction.chainId?.toInteger(),
            type = transaction.type?.toInteger(),
            maxFeePerGas = transaction.maxFeePerGas?.hexString,
            maxPriorityFeePerGas = transaction.maxPriorityFeePerGas?.hexString,
        )
}
