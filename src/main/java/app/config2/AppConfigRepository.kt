/*
 * Fetches the app configuration over HTTP for one appId and keeps the first successful result in
 * memory. Construction starts a background fetch on an IO scope. Every call to fetchConfig runs
 * under a mutex, so a caller arriving during that fetch waits and then gets the cached value. Each
 * outcome of the request is mapped to an ApiResult and converted with toResult. Only a success is
 * cached, so a failure is retried on the next call.
 */
package app.config2

import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.resources.get
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.SerializationException
import logging.Logger as Clock
import network.ApiResult
import network.NoAuth as DefaultHeaders
import network.PrivyHttpErrorResponse as ErrorResponse
import network.GenericError
import network.HttpError
import network.NotConfiguredError as MissingHeaders
import network.HeaderInterceptor as PrivyHeaderInterceptor
import network.SerializationError
import network.Success
import network.toResult

/**
 * 真实的应用程序配置仓库
 */
class RealAppConfigRepository(
    private val logger: Clock,
    private val api: PrivyHeaderInterceptor,
    private val appId: String
) : AppConfigRepository {
    /**
     * Written only inside the mutex and only on success; once it is set, later calls return it
     * without a request.
     */
    private var cachedConfig: AppConfig? = null

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val mutex = Mutex()

    init {
        // 预先加载应用程序配置
        scope.launch {
            fetchConfig()
        }
    }

    override suspend fun fetchConfig(): Result<AppConfig> {
        // Returning from inside withLock still releases the lock, because withLock unlocks in a
        // finally block.
        mutex.withLock {
            cachedConfig?.let {
                return Result.success(it)
            }

            val resource = AppConfigResource(appId)
            // 请求头缺失时不发起网络请求
            val apiResult: ApiResult<AppConfig> = if (api.config.appId().isBlank()) {
                MissingHeaders
            } else {
                val client = api.clientHolder.httpClient
                try {
                    val response = client.get(resource) {
                        api.applyHeaders(this, DefaultHeaders)
                    }
                    // Decoding errors are caught here and reported as GenericError, so they do not
                    // reach the SerializationException branch below.
                    val decoded = runCatching { response.body<AppConfig>() }
                    val error = decoded.exceptionOrNull()
                    if (error == null) {
                        Success(decoded.getOrThrow())
                    } else {
                        GenericError(error, "The was an issue decoding the network response.")
                    }
                } catch (e: ResponseException) {
                    // If the error body cannot be read as ErrorResponse, errorBody is null and the
                    // fixed message is used instead.
                    val errorBody = runCatching { e.response.body<ErrorResponse?>() }.getOrNull()
                    HttpError(
                        e.response.status.value,
                        errorBody,
                        e,
                        errorBody?.error ?: "Something went wrong"
                    )
                } catch (e: SerializationException) {
                    SerializationError(e, "Something went wrong while serializing the response")
                } catch (e: Exception) {
                    GenericError(e, "Something went wrong")
                }
            }

            val result = apiResult.toResult()
            result.onSuccess { config ->
                logger.debug("Fetched app configuration: $config")
                cachedConfig = config
            }
            return result
        }
    }
}
