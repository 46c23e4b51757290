/*
 * An exception carrying an optional HTTP status, an optional parsed error body and a required
 * cause.
 */
package network

 class PrivyApiException(
    val statusCode: Int?,
    val error: PrivyHttpErrorResponse?,
    message: String,
    cause: Throwable
) : Exception(message, cause)
