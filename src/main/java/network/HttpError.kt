/*
 * An ApiError for HTTP failures, holding the status code, Ktor's ResponseException and an optional
 * parsed error body.
 */
package network

import io.ktor.client.plugins.ResponseException

data class HttpError(
    val code: Int,
    val responseBody: PrivyHttpErrorResponse?,
    override val exception: ResponseException,
    override val humanReadableMessage: String
) : ApiError()
