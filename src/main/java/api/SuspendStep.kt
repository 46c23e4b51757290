package api

import app.wallet.ApiClient
import app.wallet.Post
import app.wallet.PostParser
import app.wallet.RequestException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response
import org.json.JSONObject

/** The post calls of the app's backend as one service (its frames name it webApiService). */
class SuspendStep(val client: ApiClient) {
    /** The post with id, as /api/post returns it. */
    suspend fun fetchPost(id: String): Post =
        PostParser.parse(client.get("/api/post?id=" + android.net.Uri.encode(id), authenticated = true))

    /** The JSON body of response (closed after reading); an error status fails with the backend's message. */
    suspend fun readResponse(response: Response): JSONObject = withContext(Dispatchers.IO) {
        // use closes the response both when the JSON is returned and when the error is thrown.
        response.use {
            val text = it.body.string()
            // A blank body reads as an empty object, so an error reply without a body still gets a
            // message.
            val json = if (text.isBlank()) JSONObject() else JSONObject(text)
            // With no "error" field, optString gives "", so the status is used instead, e.g.
            // "Request failed (502)".
            if (!it.isSuccessful) throw RequestException(json.optString("error").ifEmpty { "Request failed (${it.code})" })
            json
        }
    }
}
