/*
 * Sends a string as ktor byte content, encoding it once so the reported length matches the bytes
 * sent.
 */
package content

import io.ktor.http.ContentType
import io.ktor.http.charset
import io.ktor.http.content.OutgoingContent

class TextContent(val text: String, override val contentType: ContentType) : OutgoingContent.ByteArrayContent() {
    /**
     * Uses UTF-8 when the content type names no charset.
     */
    private val bytes = text.toByteArray(contentType.charset() ?: Charsets.UTF_8)

    override val contentLength get() = bytes.size.toLong()
    override fun bytes() = bytes
    override fun toString(): String {
        return "TextContent[$contentType] \"${text.take(30)}\""
    }
}
