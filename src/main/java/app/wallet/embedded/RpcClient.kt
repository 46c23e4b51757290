package app.wallet.embedded

import chains.toChainConfig
import diagnostics.ErrorLogger
import errors.SdkException
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import kotlinx.serialization.SerializationException
import logging.Clock2
import network.DefaultOptions
import network.HeaderInterceptor
import network.HttpErrorResponse
import network.HttpFailure
import network.NetworkFailure
import network.NetworkResult
import network.NetworkSuccess
import network.NotConfigured
import network.SerializationFailure
import rpc.ChainTarget
import rpc.CustomRpcTarget
import rpc.RpcRequest
import rpc.RpcSuccess
import rpc.RpcTarget

/**
 * Sends one JSON-RPC call and maps every outcome, including transport, decoding and RPC-level
 * errors, into a Result instead of throwing.
 */
class RpcClient(
    private val logger: Clock2,
    private val transport: HeaderInterceptor,
    private val ethTransport: String,
) {

    suspend fun sendRequest(
        request: RpcRequest,
        target: RpcTarget,
    ): Result<RpcSuccess> {
        logger.info("Handling JSON-RPC request: ${request.method}")
        val requestMethod = request.method
        val requestParams = request.params
        // A CustomRpcTarget always goes to the fixed URL below; only a ChainTarget is resolved per
        // chain.
        val rpcBaseUrl = when (target) {
            is CustomRpcTarget -> {
                logger.debug("Using custom RPC URL: https://rpc.monad.xyz")
                "https://rpc.monad.xyz"
            }
            is ChainTarget -> {
                val chain = target.toChainConfig()
                val url: String? = kotlin.jvm.internal.k_2.b(chain.id, ethTransport)
                // With no URL for the chain, the call fails here before any body is built or
                // request sent.
                if (url == null) {
                    ErrorLogger.log(logger, "No RPC URL found for chain: ${chain.name}")
                    return Result.failure(SdkException("No RPC URL found for chain: ${chain.name}"))
                }
                logger.info("Selected RPC endpoint: $url")
                url
            }
        }
        val body = RpcRequestBody(requestMethod, requestParams)
        logger.debug("Request body: $body")
        // No request is sent when the transport's config value fails this check
        val networkResult: NetworkResult<RpcResponseData> = if (transport.config.appId().isBlank()) {
            NotConfigured
        } else {
            val httpClient = transport.clientHolder.httpClient
            try {
                val apiResponse = httpClient.post(rpcBaseUrl) {
                    transport.applyHeaders(this, DefaultOptions)
                    setBody(body)
                }
                // A body that cannot be decoded as RpcResponseData becomes a NetworkFailure rather
                // than escaping to the catch blocks below.
                runCatching { apiResponse.body<RpcResponseData>() }.fold(
                    onSuccess = { NetworkSuccess(it) },
                    onFailure = { NetworkFailure(it, "The was an issue decoding the network response.") },
                )
            } catch (error: ResponseException) {
                // The error body is read on a best-effort basis; if it cannot be parsed, the
                // failure still carries the status code and a generic message.
                val errorBody = runCatching { error.response.body<HttpErrorResponse?>() }.getOrNull()
                HttpFailure(
                    error.response.status.value,
                    errorBody,
                    error,
                    errorBody?.message ?: "Something went wrong",
                )
            } catch (error: SerializationException) {
                SerializationFailure(error, "Something went wrong while serializing the response")
            } catch (error: Exception) {
                NetworkFailure(error, "Something went wrong")
            }
        }
        // Any non-success network result returns its error as a failed Result right away.
        val decoded = U9.a_2.O(networkResult).getOrElse { error ->
            return Result.failure(error)
        }
        // An RPC error takes precedence, even when a result is also present.
        if (decoded.error != null) {
            val rpcError = decoded.error
            return Result.failure(SdkException("RPC error: ${rpcError.message}"))
        }
        // With neither an error nor a result, the response counts as a failure.
        if (decoded.result != null) {
            return Result.success(RpcSuccess(requestMethod, decoded.result))
        } else {
            return Result.failure(SdkException("RPC response missing result"))
        }
    }
}
