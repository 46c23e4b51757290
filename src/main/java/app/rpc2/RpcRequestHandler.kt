/*
 * Serves Ethereum JSON-RPC methods by forwarding them to a remote wallet API. handle switches on
 * the method name. Each branch checks and reshapes rpcRequest.params into a typed wallet request,
 * then requires config.walletId and sends the request through walletClient.callWalletRpc with the
 * caller's token. It folds the returned Result into an RpcResponse carrying a signature, signed
 * transaction or hash, or into an error response. Parameter checks and JSON parsing run before the
 * wallet ID check, so a request with bad params and no wallet ID reports the params problem.
 */
package app.rpc2

import app.errors.RpcException
import app.result.ResponseFactory
import app.transaction.TransactionMapper
import app.wallet.client.WalletApiClient
import app.wallet.embedded.WalletConfig
import app.wallet.ethereum.*
import app.wallet.request.*
import app.util.internal.ErrorLogger
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import app.rpc.message.RpcRequest
import app.rpc.message.RpcResponse

class RpcRequestHandler(private val walletClient: WalletApiClient): RpcHandler {
    /**
     * Unknown keys are ignored, so extra fields in caller-supplied transaction or typed-data JSON
     * are dropped instead of failing the parse.
     */
    private val json: Json = ErrorLogger.jsonFor { ignoreUnknownKeys = true }

    private fun isHexString(s: String): Boolean {
        // Requires a lowercase "0x" prefix followed by hex digits of either case. "0xAbC1" passes,
        // while "0Xab" and "abcd" fail. A bare "0x" passes because all() is true on an empty
        // string.
        return s.startsWith("0x") && s.drop(2).all { it.isDigit() || it in 'a'..'f' || it in 'A'..'F' }
    }

    override suspend fun handle(
        rpcRequest: RpcRequest,
        config: WalletConfig,
        token: String,
    ): RpcResponse {
        // Any method name not matched below falls through to the unsupported-method error.
        return when (rpcRequest.method) {
            "personal_sign" -> {
                // Only the first parameter is read, and any extra parameters are ignored. An empty
                // params list returns an error before any wallet call.
                val message = rpcRequest.params.firstOrNull()
                    ?: return ResponseFactory.error("personal_sign requires a message parameter")

                // Determine encoding: if input is hex, strip prefix and use hex; otherwise use utf8
                val params = EthereumPersonalSignParams(
                    message = if (isHexString(message)) message.removePrefix("0x") else message,
                    encoding = if (isHexString(message)) MessageEncoding.HEX
                               else MessageEncoding.UTF8,
                )
                // With the params above, "0x12ab" becomes message "12ab" with HEX encoding,
                // "hello" is sent unchanged with UTF8, and a bare "0x" becomes an empty HEX
                // message.
                val request = EthereumPersonalSign2(params)
                val walletId = config.walletId ?: return ResponseFactory.error("Wallet ID is required")
                val response = walletClient.callWalletRpc(request, walletId, token)
                // On success the result must be the personal-sign response subtype, or an error is
                // returned. A failed call is turned into a response by ErrorLogger.errorResponse.
                // The other branches fold their results the same way.
                response.fold(
                    onSuccess = { result ->
                        when (result) {
                            is EthereumPersonalSign -> RpcResponse(rpcRequest.method, result.data.signature)
                            else -> ResponseFactory.error("Unexpected response type for personal_sign")
                        }
                    },
                    onFailure = { ErrorLogger.errorResponse(it) },
                )
            }

            "eth_signTransaction" -> {
                // The transaction arrives as a JSON string inside the first parameter, not as a
                // nested object.
                val txJson = rpcRequest.params.firstOrNull()
                    ?: return ResponseFactory.error("eth_signTransaction requires the transaction JSON string as its first parameter")

                // A parse failure here is not caught, so the exception propagates out of handle.
                // The typed-data branch catches its parse error instead.
                val decoded = json.decodeFromString<EthereumTransactionJson>(txJson)
                // The parsed JSON is converted by TransactionMapper.toUnsigned before being
                // wrapped as signing params.
                val params = WalletApiEthereumSignTransactionRpcParams(
                    transaction = TransactionMapper.toUnsigned(decoded),
                )
                val request = EthereumSignTransaction(params)
                val walletId = config.walletId ?: return ResponseFactory.error("Wallet ID is required for eth_signTransaction")
                val response = walletClient.callWalletRpc(request, walletId, token)
                response.fold(
                    onSuccess = { result ->
                        when (result) {
                            is EthSignTransaction -> RpcResponse(rpcRequest.method, result.data.signedTransaction)
                            else -> ResponseFactory.error("Unexpected response type for eth_signTransaction")
                        }
                    },
                    onFailure = { ErrorLogger.errorResponse(it) },
                )
            }

            "eth_sendTransaction" -> {
                val txJson = rpcRequest.params.firstOrNull()
                    ?: return ResponseFactory.error("eth_sendTransaction requires the transaction JSON string as its first parameter")
                val decoded = json.decodeFromString<EthereumTransactionJson>(txJson)
                val unsignedTx = TransactionMapper.toUnsigned(decoded)

                // The chain ID from the transaction JSON takes precedence. Otherwise
                // config.chainId is parsed as an integer. If the transaction has no chainId and
                // the config holds "137", the result is 137. If both are absent or the config
                // value is not numeric, an error is returned.
                val chainIdDec = (decoded.chainId?.toInteger() ?: config.chainId?.toIntOrNull())
                    ?: return ResponseFactory.error("Chain ID is required for eth_sendTransaction")
                // Builds the chain identifier in the form "eip155:<decimal chain id>", for example
                // "eip155:137".
                val caip2 = WalletApiEthereumCaip2Data("eip155:$chainIdDec")

                val params = EthereumSendTransaction(
                    ethereumParams = WalletApiEthereumSendTransactionRpcParams(transaction = unsignedTx),
                    caip2 = caip2,
                )
                val walletId = config.walletId ?: return ResponseFactory.error("Wallet ID is required for eth_sendTransaction")
                // The EthereumSendTransaction value is itself the request, with the chain
                // identifier carried beside the transaction.
                val response = walletClient.callWalletRpc(params, walletId, token)
                // A successful send yields the transaction hash rather than a signature.
                response.fold(
                    onSuccess = { result ->
                        when (result) {
                            is EthSendTransaction2 -> RpcResponse(rpcRequest.method, result.data.hash)
                            else -> ResponseFactory.error("Unexpected response type for eth_sendTransaction")
                        }
                    },
                    onFailure = { ErrorLogger.errorResponse(it) },
                )
            }

            "secp256k1_sign" -> {
                // The hash must be hex, but unlike eth_sign its length is not checked.
                val hash = rpcRequest.params.firstOrNull()
                    ?: return ResponseFactory.error("secp256k1_sign requires a hash parameter")

                // Format errors go through ErrorLogger.errorResponse with an RpcException, while
                // missing parameters use ResponseFactory.error.
                if (!isHexString(hash))
                    return ErrorLogger.errorResponse(
                        RpcException("secp256k1_sign requires a hex-encoded hash parameter, got: $hash"),
                    )

                // The hash is passed on unchanged, including its "0x" prefix.
                val params = WalletApiEthereumSecp256k1SignRpcParams(hash)
                val request = EthereumSecp256k1Sign(params)
                val walletId = config.walletId ?: return ResponseFactory.error("Wallet ID is required")
                val response = walletClient.callWalletRpc(request, walletId, token)
                response.fold(
                    onSuccess = { result ->
                        when (result) {
                            is Secp256k1Sign -> RpcResponse(rpcRequest.method, result.data.signature)
                            else -> ResponseFactory.error("Unexpected response type for secp256k1_sign")
                        }
                    },
                    onFailure = { ErrorLogger.errorResponse(it) },
                )
            }

            "eth_sign" -> {
                // Exactly two params are required as [address, message], but only the message at
                // index 1 is used.
                if (rpcRequest.params.size != 2)
                    return ResponseFactory.error("eth_sign requires 2 parameters: [address, message]")

                val hash = rpcRequest.params[1]
                if (!isHexString(hash))
                    return ErrorLogger.errorResponse(
                        RpcException("eth_sign requires a hex-encoded message parameter, got: $hash"),
                    )

                // 66 characters is the "0x" prefix plus 64 hex digits, which is 32 bytes.
                if (hash.length != 66)
                    return ErrorLogger.errorResponse(
                        RpcException("eth_sign message parameter must be a 32-byte hex string (66 chars with 0x prefix), got length ${hash.length}"),
                    )

                // Sends the message as the hash in the same secp256k1 sign request that
                // secp256k1_sign uses, so both methods return the same kind of signature.
                val params = WalletApiEthereumSecp256k1SignRpcParams(hash)
                val request = EthereumSecp256k1Sign(params)
                val walletId = config.walletId ?: return ResponseFactory.error("Wallet ID is required for eth_sign")
                val response = walletClient.callWalletRpc(request, walletId, token)
                response.fold(
                    onSuccess = { result ->
                        when (result) {
                            is Secp256k1Sign -> RpcResponse(rpcRequest.method, result.data.signature)
                            else -> ResponseFactory.error("Unexpected response type for eth_sign")
                        }
                    },
                    onFailure = { ErrorLogger.errorResponse(it) },
                )
            }

            "eth_signTypedData_v4" -> {
                // Validate we have exactly 2 parameters
                if (rpcRequest.params.size != 2) {
                    // As with eth_sign, the address at index 0 is required but never read.
                    return ResponseFactory.error("eth_signTypedData_v4 requires only address and typedData JSON string parameters")
                }

                // Parse the JSON string in the second parameter
                val typedDataJson = rpcRequest.params[1]
                // Any parse exception is caught and reported with its message as an error
                // response, rather than propagating.
                val typedData = try {
                    json.decodeFromString(EthereumTypedDataV4.serializer(), typedDataJson)
                } catch (e: Exception) {
                    return ErrorLogger.errorResponse(
                        RpcException("Failed to parse typedData JSON for eth_signTypedData_v4: ${e.message}"),
                    )
                }

                val params = WalletApiEthereumSignTypedDataV4RpcParams(
                    typedData = typedData,
                )
                // The parsed typed data is forwarded as a structured object, not as the original
                // string.
                val request = EthereumSignTypedDataV4(params)
                val walletId = config.walletId ?: return ResponseFactory.error("Wallet ID is required for eth_signTypedData_v4")
                val response = walletClient.callWalletRpc(request, walletId, token)
                response.fold(
                    onSuccess = { result ->
                        when (result) {
                            is EthSignTypedDataV4 -> RpcResponse(rpcRequest.method, result.data.signature)
                            else -> ResponseFactory.error("Unexpected response type for eth_signTypedData_v4")
                        }
                    },
                    onFailure = { ErrorLogger.errorResponse(it) },
                )
            }

            else -> {
                // Unsupported methods are reported through the same error path as validation
                // failures.
                ErrorLogger.errorResponse(
                    RpcException("Unsupported Ethereum RPC method: ${rpcRequest.method}"),
                )
            }
        }
    }
}
