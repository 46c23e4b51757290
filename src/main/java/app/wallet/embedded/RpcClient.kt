/*
 * Sends one JSON-RPC call over HTTP and turns the reply into a Result. sendRequest first picks a
 * base URL from the target, then builds a body from the request's method and params. It posts that
 * body through the transport's shared HTTP client with the transport's headers and decodes the
 * reply as RpcResponseData. A lookup miss, a transport or decode failure, an RPC error object or a
 * missing result each ends as a failure; only a reply with a result and no error becomes a
 * success.
 */
package app.wallet.embedded

import chains.toChainConfig
import app.errors.SdkException
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import kotlinx.serialization.SerializationException
import app.rpc.ChainTarget
import app.rpc.CustomRpcTarget
import app.rpc.RpcRequest
import app.rpc.RpcResponse as RpcSuccess
import app.rpc2.EthereumRpcRequestBody as RpcRequestBody
import app.rpc.RpcTarget
import logging.Logger as Clock2
import logging.logError
import network.ApiResult
import network.GenericError
import network.HeaderInterceptor
import network.HttpError
import network.NoAuth as DefaultOptions
import network.NotConfiguredError
import network.PrivyHttpErrorResponse
import network.SerializationError
import network.Success
import network.toResult

/**
 * The logger records each step, and the transport supplies the config check, the HTTP client and
 * the headers. ethTransport is passed along with the chain id to the URL lookup.
 */
class RpcClient(
    private val logger: Clock2,
    private val transport: HeaderInterceptor,
    private val ethTransport: String,
) {

    /**
     * Each failure path returns early with Result.failure, so the code below a check only runs
     * when that check passed.
     */
    suspend fun sendRequest(
        request: RpcRequest,
        target: RpcTarget,
    ): Result<RpcSuccess> {
        logger.info("Handling JSON-RPC request: ${request.method}")
        val requestMethod = request.method
        val requestParams = request.params
        // A CustomRpcTarget always goes to the custom RPC URL (setting "rpc.customUrl"); only a
        // ChainTarget is resolved per chain.
        val rpcBaseUrl = when (target) {
            is CustomRpcTarget -> {
                // The property is read on every call, so a change to it applies to the next
                // request; when unset, the local address on port 8545 is used.
                val customUrl = System.getProperty("rpc.customUrl") ?: "http://127.0.0.1:8545/"
                logger.debug("Using custom RPC URL: $customUrl")
                customUrl
            }
            is ChainTarget -> {
                val chain = target.toChainConfig()
                // A null from this lookup ends the call before any body is built or any request is
                // sent.
                val url: String? = kotlin.jvm.internal.k_2.b(chain.id, ethTransport)
                if (url == null) {
                    logError(logger, "No RPC URL found for chain: ${chain.name}")
                    return Result.failure(SdkException("No RPC URL found for chain: ${chain.name}"))
                }
                logger.info("Selected RPC endpoint: $url")
                url
            }
        }
        val body = RpcRequestBody(requestMethod, requestParams)
        logger.debug("Request body: $body")
        // No request is sent when the transport's config value fails this check
        val networkResult: ApiResult<RpcResponseData> = if (transport.config.appId().isBlank()) {
            // The network is skipped entirely and this value flows into the same toResult mapping
            // as the real outcomes.
            NotConfiguredError
        } else {
            val httpClient = transport.clientHolder.httpClient
            try {
                val apiResponse = httpClient.post(rpcBaseUrl) {
                    transport.applyHeaders(this, DefaultOptions)
                    setBody(body)
                }
                // Decoding is wrapped in runCatching, so a malformed reply becomes a GenericError
                // here instead of reaching the catch blocks below.
                runCatching { apiResponse.body<RpcResponseData>() }.fold(
                    onSuccess = { Success(it) },
                    onFailure = { GenericError(it, "The was an issue decoding the network response.") },
                )
            } catch (error: ResponseException) {
                // The error body may itself fail to decode; it then becomes null and the fixed
                // fallback message is used.
                val errorBody = runCatching { error.response.body<PrivyHttpErrorResponse?>() }.getOrNull()
                HttpError(
                    error.response.status.value,
                    errorBody,
                    error,
                    errorBody?.error ?: "Something went wrong",
                )
            } catch (error: SerializationException) {
                // Caught before the catch-all Exception branch, so serialization problems outside
                // the body decode, such as while setBody encodes the request, keep their own error
                // type.
                SerializationError(error, "Something went wrong while serializing the response")
            } catch (error: Exception) {
                GenericError(error, "Something went wrong")
            }
        }
        // The return inside the lambda exits sendRequest, passing the mapped failure through
        // unchanged.
        val decoded = networkResult.toResult().getOrElse { error ->
            return Result.failure(error)
        }
        // The error is checked before the result, so a reply carrying both is a failure; only the
        // message is kept and the numeric code is dropped.
        if (decoded.error != null) {
            val rpcError = decoded.error
            return Result.failure(SdkException("RPC error: ${rpcError.message}"))
        }
        if (decoded.result != null) {
            // The success pairs the request's method name with the raw result string.
            return Result.success(RpcSuccess(requestMethod, decoded.result))
        } else {
            // Reached when the reply has neither an error nor a result.
            return Result.failure(SdkException("RPC response missing result"))
        }
    }
}
