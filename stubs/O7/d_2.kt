// Stands in for ContentNegotiation's request-body handler (Ktor): the request accepts every
// registered content type, and a body of a registered content type is serialized by the first
// converter that can.

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER", "EXPOSED_PARAMETER_TYPE")
@file:OptIn(io.ktor.utils.io.InternalAPI::class)

package O7

import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.client.plugins.api.TransformRequestBodyContext
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.accept
import io.ktor.client.utils.EmptyContent
import io.ktor.http.HttpHeaders
import io.ktor.http.charset
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.http.contentType
import io.ktor.serialization.ContentConvertException
import io.ktor.util.reflect.TypeInfo
import kotlin.coroutines.Continuation
import kotlin.reflect.KClass

class d_2(
    completion: Continuation<*>?,
    val plugin: ClientPluginBuilder<*>,
    val registrations: List<ContentNegotiationConfig.ConverterRegistration>,
    val ignoredTypes: Set<KClass<*>>,
) : suspend (TransformRequestBodyContext, HttpRequestBuilder, Any, TypeInfo?) -> OutgoingContent? {
    override suspend fun invoke(
        context: TransformRequestBodyContext,
        request: HttpRequestBuilder,
        body: Any,
        bodyType: TypeInfo?,
    ): OutgoingContent? {
        for (registration in registrations) {
            val accepted = request.headers.getAll(HttpHeaders.Accept).orEmpty()
            if (registration.contentTypeToSend.toString() !in accepted) {
                request.accept(registration.contentTypeToSend)
            }
        }
        if (body is OutgoingContent || ignoredTypes.any { it.isInstance(body) }) return null
        val contentType = request.contentType() ?: return null
        if (body is Unit) {
            request.headers.remove(HttpHeaders.ContentType)
            return EmptyContent
        }
        val matching = registrations.filter { it.contentTypeMatcher.contains(contentType) }
        if (matching.isEmpty()) return null
        val type = request.bodyType ?: return null
        request.headers.remove(HttpHeaders.ContentType)
        return matching.firstNotNullOfOrNull {
            it.converter.serialize(contentType, contentType.charset() ?: Charsets.UTF_8, type, body.takeIf { b -> b != NullBody })
        } ?: throw ContentConvertException("Can't convert $body with contentType $contentType using converters " + matching.joinToString { it.converter.toString() })
    }
}
