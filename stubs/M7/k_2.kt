// Stands in for the response check that Ktor's addDefaultResponseValidation registers (kind 2 of an
// R8-merged class of suspend lambdas): when the call expects success, a status of 300 or more throws
// RedirectResponseException (3xx), ClientRequestException (4xx), ServerResponseException (5xx) or
// ResponseException, with the saved response body as text.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(io.ktor.utils.io.InternalAPI::class)

package M7

import io.ktor.client.call.save
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ExpectSuccessAttributeKey
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.util.AttributeKey
import io.ktor.utils.io.charsets.MalformedInputException
import kotlin.coroutines.Continuation

class k_2(
    val arity: Int,
    completion: Continuation<*>?,
) : suspend (HttpResponse) -> Unit {
    override suspend fun invoke(response: HttpResponse) {
        val expectSuccess = response.call.attributes[ExpectSuccessAttributeKey]
        if (!expectSuccess) return
        val statusCode = response.status.value
        val originCall = response.call
        if (statusCode < 300 || originCall.attributes.contains(ValidateMark)) return

        val exceptionCall = originCall.save().apply { attributes.put(ValidateMark, Unit) }
        val exceptionResponse = exceptionCall.response
        val exceptionResponseText = try {
            exceptionResponse.bodyAsText()
        } catch (_: MalformedInputException) {
            "<body failed decoding>"
        }
        throw when (statusCode) {
            in 300..399 -> RedirectResponseException(exceptionResponse, exceptionResponseText)
            in 400..499 -> ClientRequestException(exceptionResponse, exceptionResponseText)
            in 500..599 -> ServerResponseException(exceptionResponse, exceptionResponseText)
            else -> ResponseException(exceptionResponse, exceptionResponseText)
        }
    }

    private companion object {
        // Ktor's own mark of a call already validated; keys match by name and type.
        val ValidateMark = AttributeKey<Unit>("ValidateMark")
    }
}
