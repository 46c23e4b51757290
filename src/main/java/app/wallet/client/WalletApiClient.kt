/*
 * Sends authenticated wallet requests through a Ktor client and returns each outcome as a Kotlin
 * Result. Both methods follow the same path. They check that the network config has an app ID,
 * post with the headers that networkClient applies, and decode the body. HTTP, serialization and
 * other exceptions are mapped to ApiResult cases before toResult. callWalletRpc first builds a
 * canonical JSON payload of the endpoint, the app-ID header and the request. It signs those bytes
 * with the encryptor's Q extension and sends the signature as an extra header, so signing must
 * finish before the post starts.
 */
package app.wallet.client

import app.wallet.crud.ReadWalletRequest
import app.wallet.crud.WalletApiResponse
import app.wallet.request.WalletRpcRequest as WalletRequest
import app.wallet.request.WalletRpcResponse
import valrinix.NativeUserSigner as w_2
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.resources.post
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonElement
import network.NotConfiguredError
import network.ApiResult
import network.Authorization
import network.Config
import network.GenericError
import network.HttpError
import network.PrivyHttpErrorResponse as HttpErrorResponse
import network.HeaderInterceptor as NetworkClient
import network.SerializationError
import network.Success
import network.toResult
import dto.JsonProvider
import serialization.canonicalize
import valrinix.nativeSignPayload

/**
 * Client for making wallet related API requests.
 *
 * @param networkClient Network client for managing API authorization headers.
 * @param encryptor Used for signing wallet requests.
 * @param appId App ID sent with signed wallet requests.
 * @param environment Environment for API requests.
 * @param json Json serialization for building wallet RPC requests.
 */
class WalletApiClient internal constructor(
    private val networkClient: NetworkClient,
    internal val encryptor: w_2,
    private val appId: String,
    private val environment: Config,
    private val json: JsonProvider,
) {
    suspend fun readWallet(
        walletId: ReadWalletRequest?,
        accessToken: String,
    ): Result<WalletApiResponse> {
        val authorization = Authorization(accessToken)
        val result: ApiResult<WalletApiResponse> =
            if (networkClient.config.appId().isBlank()) {
                NotConfiguredError
            } else {
                try {
                    val response =
                        networkClient.clientHolder.httpClient.post(WalletsResource) {
                            networkClient.applyHeaders(this, authorization)
                            setBody(walletId)
                        }
                    // Decoding is wrapped here so a bad response body yields GenericError instead
                    // of reaching the SerializationError catch below.
                    runCatching { response.body<WalletApiResponse>() }.fold(
                        onSuccess = { Success(it) },
                        onFailure = { GenericError(it, "The was an issue decoding the network response.") },
                    )
                } catch (e: ResponseException) {
                    // If the error body itself cannot be decoded, errorResponse is null and the
                    // message falls back to the generic text.
                    val errorResponse = runCatching { e.response.body<HttpErrorResponse?>() }.getOrNull()
                    HttpError(
                        e.response.status.value,
                        errorResponse,
                        e,
                        errorResponse?.error ?: "Something went wrong",
                    )
                } catch (e: SerializationException) {
                    // This branch covers serialization failures raised while the request runs,
                    // such as encoding the body given to setBody.
                    SerializationError(e, "Something went wrong while serializing the response")
                } catch (e: Exception) {
                    GenericError(e, "Something went wrong")
                }
            }
        return result.toResult()
    }

    suspend fun callWalletRpc(
        request: WalletRequest,
        walletId: String,
        accessToken: String,
    ): Result<WalletRpcResponse> {
        val envelope = JsonRpcRequestEnvelope(walletId)
        // No slash is inserted before "wallets", so environment.url must end with one; a url of
        // "X/" and walletId "w1" give "X/wallets/w1/rpc".
        val endpoint = "${environment.url}wallets/$walletId/rpc"
        val privyAppId = mapOf("privy-app-id" to appId)
        // The payload holds the same request object passed to setBody below, so the signature
        // covers the body that is actually sent.
        val payload = SignaturePayload(endpoint, privyAppId, request)
        // Sign the canonical JSON form of the request URL, headers and body.
        val requestSignature =
            runCatching {
                val element =
                    json.json.encodeToJsonElement(
                        SignaturePayload.serializer(WalletRequest.serializer()),
                        payload,
                    )
                // The canonicalized element is encoded to a UTF-8 byte array, which is what Q
                // signs inside runWithAuth.
                json.json.encodeToString(JsonElement.serializer(), canonicalize(element)).encodeToByteArray()
            }.fold(
                onSuccess = { encryptor.Q(it) },
                onFailure = { Result.failure(it) },
            ).getOrElse { return Result.failure(it) }
        // Reached only when signing succeeded; any failure in encoding or signing returns early
        // through getOrElse, even before the app-ID check below.
        val authorization = Authorization(accessToken)
        val result: ApiResult<WalletRpcResponse> =
            if (networkClient.config.appId().isBlank()) {
                // Signing has already run at this point, so an unconfigured client still performs
                // the signing step before giving NotConfiguredError.
                NotConfiguredError
            } else {
                try {
                    val response =
                        networkClient.clientHolder.httpClient.post(envelope) {
                            headers {
                                // The signature header is appended before networkClient adds its
                                // own headers on the next line.
                                append("privy-authorization-signature", requestSignature)
                            }
                            networkClient.applyHeaders(this, authorization)
                            setBody(request)
                        }
                    // As in readWallet, a body that fails to decode becomes GenericError rather
                    // than SerializationError.
                    runCatching { response.body<WalletRpcResponse>() }.fold(
                        onSuccess = { Success(it) },
                        onFailure = { GenericError(it, "The was an issue decoding the network response.") },
                    )
                } catch (e: ResponseException) {
                    // A missing or unreadable error body leaves errorResponse null, so HttpError
                    // gets the default message.
                    val errorResponse = runCatching { e.response.body<HttpErrorResponse?>() }.getOrNull()
                    HttpError(
                        e.response.status.value,
                        errorResponse,
                        e,
                        errorResponse?.error ?: "Something went wrong",
                    )
                } catch (e: SerializationException) {
                    SerializationError(e, "Something went wrong while serializing the response")
                } catch (e: Exception) {
                    GenericError(e, "Something went wrong")
                }
            }
        // Exceptions from the post are caught above, so they reach the caller only inside this
        // Result.
        return result.toResult()
    }
}

/** Signs the canonical bytes of a wallet request with the user's signer key (base64 signature). */
internal suspend fun valrinix.NativeUserSigner.Q(payload: ByteArray): Result<String> =
    accessTokenProvider.runWithAuth { session -> nativeSignPayload(payload, session.user, session.accessToken) }
