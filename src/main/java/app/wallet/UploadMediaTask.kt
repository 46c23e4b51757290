package app.wallet

import android.net.Uri
import java.io.File
import java.net.URLConnection
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Uploads the picked file at uri to the backend's media store (POST /api/media, the raw bytes with
 * their content type) and returns the stored media ({id, type, size, url}). Files larger than
 * maxBytes are refused before any network call; with invalidateOnStatus a 401 reply also ends the
 * client's session.
 */
class UploadMediaTask(
    private val client: ApiClient,
    private val uri: Uri,
    private val invalidateOnStatus: Boolean,
    private val timeout: Long,
    private val baseUrl: String,
    private val maxBytes: Int,
) {
    fun execute(): JSONObject {
        val resolver = client.contentResolver
        // Only a URI with a scheme other than "file" goes through the resolver. A file URI, a URI
        // without a scheme, or a missing resolver reads the path directly.
        val bytes = if (resolver != null && uri.scheme != null && uri.scheme != "file") {
            resolver.openInputStream(uri)?.use { it.readBytes() } ?: throw IllegalArgumentException("Couldn't read the picked file")
        } else {
            File(uri.path ?: throw IllegalArgumentException("Couldn't read the picked file")).readBytes()
        }
        // An empty file is refused before the size check and before any request is made.
        if (bytes.isEmpty()) throw IllegalArgumentException("The picked file is empty")
        // The MB figure rounds down: with maxBytes 26214400 it reads "25 MB".
        if (bytes.size > maxBytes) throw IllegalArgumentException("Media is larger than ${maxBytes / (1024 * 1024)} MB")
        // The resolver is asked for the type only for content URIs. Otherwise the type is guessed
        // from the last path segment, and failing that it is octet-stream.
        val type = (if (resolver != null && uri.scheme == "content") resolver.getType(uri) else null)
            ?: URLConnection.guessContentTypeFromName(uri.lastPathSegment ?: "")
            ?: "application/octet-stream"
        val http = OkHttpClient.Builder().connectTimeout(timeout, TimeUnit.MILLISECONDS).readTimeout(timeout, TimeUnit.MILLISECONDS).build()
        val builder = Request.Builder().url(baseUrl.trimEnd('/') + "/api/media").post(bytes.toRequestBody(type.toMediaType()))
        // The generation is taken before the request. A 401 that arrives after a sign-out or
        // account switch then cannot clear the newer session.
        val startedIn = client.generation
        client.accessToken?.let { builder.header("Authorization", "Bearer $it") }
        http.newCall(builder.build()).execute().use { response ->
            val text = response.body.string()
            // A blank body becomes an empty object, so a failure still gets the status-code
            // message.
            val json = if (text.isBlank()) JSONObject() else JSONObject(text)
            if (!response.isSuccessful) {
                if (response.code == 401 && invalidateOnStatus && client.generation == startedIn) client.clearSession()
                throw RequestException(json.optString("error").ifEmpty { "Upload failed (${response.code})" })
            }
            return json
        }
    }
}
