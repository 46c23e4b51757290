// Stands in for HttpPlainText's render-request handler (Ktor): sets Accept-Charset when the request
// has none, and sends a String body as text in the request's charset or the plugin's send charset.
package M7

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.charset
import io.ktor.http.content.OutgoingContent
import io.ktor.http.content.TextContent
import io.ktor.http.contentType
import io.ktor.http.withCharset
import java.nio.charset.Charset
import kotlin.coroutines.Continuation

class I_2(
    val acceptCharsetHeader: String,
    val requestCharset: Charset,
    completion: Continuation<*>?,
) : suspend (HttpRequestBuilder, Any) -> OutgoingContent? {
    override suspend fun invoke(request: HttpRequestBuilder, content: Any): OutgoingContent? {
        if (request.headers[HttpHeaders.AcceptCharset] == null) {
            request.headers[HttpHeaders.AcceptCharset] = acceptCharsetHeader
        }
        if (content !is String) return null
        val requestContentType = request.contentType()
        if (requestContentType != null && requestContentType.contentType != ContentType.Text.Plain.contentType) {
            return null
        }
        val contentType = requestContentType ?: ContentType.Text.Plain
        val charset = requestContentType?.charset() ?: requestCharset
        return TextContent(content, contentType.withCharset(charset))
    }
}
