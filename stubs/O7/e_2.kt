// Stands in for ContentNegotiation's response-body handler (Ktor): a body whose content type a
// registered converter matches is deserialized into the requested type.

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER", "EXPOSED_PARAMETER_TYPE")
@file:OptIn(io.ktor.utils.io.InternalAPI::class)

package O7

import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.client.plugins.api.TransformResponseBodyContext
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.statement.HttpResponse
import io.ktor.http.contentType
import io.ktor.serialization.deserialize
import io.ktor.serialization.suitableCharset
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.ByteReadChannel
import kotlin.coroutines.Continuation
import kotlin.reflect.KClass

class e_2(
    completion: Continuation<*>?,
    val plugin: ClientPluginBuilder<*>,
    val registrations: List<ContentNegotiationConfig.ConverterRegistration>,
    val ignoredTypes: Set<KClass<*>>,
) : suspend (TransformResponseBodyContext, HttpResponse, ByteReadChannel, TypeInfo) -> Any? {
    override suspend fun invoke(
        context: TransformResponseBodyContext,
        response: HttpResponse,
        body: ByteReadChannel,
        info: TypeInfo,
    ): Any? {
        val contentType = response.contentType() ?: return null
        val charset = response.call.request.headers.suitableCharset()
        // Skipping an ignored type, or a body no converter matches, returns null here with no log
        // line, unlike Ktor's ContentNegotiation, which writes a trace message for each.
        if (info.type in ignoredTypes) return null
        val converters = registrations.filter { it.contentTypeMatcher.contains(contentType) }.map { it.converter }
        if (converters.isEmpty()) return null
        return converters.deserialize(body, info, charset)
    }
}
