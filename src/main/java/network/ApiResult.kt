package network

/**
 * Outcome of one SDK HTTP call: [Success] with the decoded value, or one of the [ApiError] kinds.
 */
sealed class ApiResult<out T>

/**
 * Base of every failed ApiResult; carries the cause and a message fit to show.
 */
abstract class ApiError : ApiResult<Nothing>() {
    /**
     * toResult matches HttpError before this base, so only HTTP failures keep a status code and
     * response body.
     */
    abstract val exception: Throwable
    abstract val humanReadableMessage: String
}

/**
 * Returned without any request when the SDK has no app id.
 */
object NotConfiguredError : ApiError() {
    /**
     * Made once and shared by every result; the message matches humanReadableMessage.
     */
    override val exception: Throwable = IllegalStateException("The SDK is not configured: the app id is blank.")
    override val humanReadableMessage: String = "The SDK is not configured: the app id is blank."
}

/**
 * Failure when a session refresh is asked for but no access token is at hand.
 */
object MissingAccessToken : Exception("Missing access token.") {
    /**
     * Keeps the single instance after deserialization, so identity checks against
     * MissingAccessToken still hold.
     */
    private fun readResolve(): Any = MissingAccessToken
}

/**
 * HTTP statuses whose refresh result is kept cached (see CachedRefreshCoordinator): asking again
 * with the same tokens cannot succeed.
 */
val permanentFailureStatusCodes: Set<Int> = setOf(400, 401, 403, 404)

/**
 * Turns an ApiResult into a Kotlin Result; every error becomes a [PrivyApiException] that keeps
 * the HTTP status and error body when there was a response.
 */
fun <T> ApiResult<T>.toResult(): Result<T> =
    when (this) {
        is Success -> Result.success(value)
        is HttpError -> Result.failure(PrivyApiException(code, responseBody, humanReadableMessage, exception))
        is ApiError -> Result.failure(PrivyApiException(null, null, humanReadableMessage, exception))
    }
