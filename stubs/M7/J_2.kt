// Stands in for HttpPlainText's response-body handler (Ktor): a body asked for as String is read in
// the response's charset, or in the fallback charset when the response names none.
package M7

import io.ktor.client.plugins.api.TransformResponseBodyContext
import io.ktor.client.statement.HttpResponse
import io.ktor.http.charset
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.core.readText
import io.ktor.utils.io.readRemaining
import java.nio.charset.Charset
import kotlin.coroutines.Continuation

class J_2(
    val responseCharsetFallback: Charset,
    completion: Continuation<*>?,
) : suspend (TransformResponseBodyContext, HttpResponse, ByteReadChannel, TypeInfo) -> Any? {
    override suspend fun invoke(
        context: TransformResponseBodyContext,
        response: HttpResponse,
        content: ByteReadChannel,
        requestedType: TypeInfo,
    ): Any? {
        if (requestedType.type != String::class) return null
        val body = content.readRemaining()
        return body.readText(charset = response.charset() ?: responseCharsetFallback)
    }
}
