package app.wallet

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * The view model's HTTP client for the app's backend (/api/...). Paths are relative to baseUrl, which
 * comes from the `rally.baseUrl` system property. Authenticated calls send the access token the start
 * hands over; clearSession() drops it and bumps generation so replies to older calls can be told apart.
 */
class ApiClient(val baseUrl: String = System.getProperty("rally.baseUrl", "http://127.0.0.1:8080")) {
    /** The HTTP response cache, on disk in the `rally.cacheDir` setting's folder; none when unset. */
    private val responseCache: okhttp3.Cache? = System.getProperty("rally.cacheDir")?.let { okhttp3.Cache(java.io.File(it, "http"), 10L * 1024 * 1024) }

    /**
     * timeout is a getter without a backing field, so reading it here, before its declaration,
     * still gives 20 s. A null cache means responses are not cached.
     */
    private val http = OkHttpClient.Builder().connectTimeout(timeout, TimeUnit.MILLISECONDS).readTimeout(timeout, TimeUnit.MILLISECONDS).cache(responseCache).build()

    /**
     * Volatile, so a token set on one thread is seen by calls started on another.
     */
    @Volatile var accessToken: String? = null

    /**
     * Only clearSession changes it; each bump marks a session ended.
     */
    @Volatile var generation: Int = 0
        private set

    val requestGeneration: Int get() = generation

    /**
     * 20 s, used for both the connect and the read limit.
     */
    val timeout: Long get() = 20_000L

    suspend fun get(path: String, authenticated: Boolean = false): JSONObject = call("GET", path, null, null, authenticated, false)

    /** The flag is spelled auth, silent or keepAlive by callers; each asks for the signed-in call. */
    suspend fun getJson(path: String, auth: Boolean = false, silent: Boolean = false, keepAlive: Boolean = false): JSONObject =
        call("GET", path, null, null, auth || silent || keepAlive, false)

    suspend fun fetchJson(path: String, auth: Boolean): JSONObject = call("GET", path, null, null, auth, false)

    /** A GET; with invalidateOnStatus a 401 reply also ends the session. */
    suspend fun request(path: String, auth: Boolean = true, isAuthenticated: Boolean = auth, invalidateOnStatus: Boolean = false): JSONObject =
        call("GET", path, null, null, auth && isAuthenticated, invalidateOnStatus)

    /** A signed-in POST of body. */
    suspend fun request(path: String, body: JSONObject, idempotencyKey: String?): JSONObject = post(path, body, idempotencyKey)

    /**
     * Every POST goes out signed-in.
     */
    suspend fun post(path: String, body: JSONObject, idempotencyKey: String?): JSONObject = call("POST", path, body, idempotencyKey, true, false)

    suspend fun postJson(path: String, body: JSONObject, idempotencyKey: String?): JSONObject = post(path, body, idempotencyKey)

    suspend fun send(path: String, body: JSONObject, idempotencyKey: String?): JSONObject = post(path, body, idempotencyKey)

    /**
     * The token is dropped first, then the generation moves on. A call started afterwards sends no
     * token.
     */
    fun clearSession() {
        accessToken = null
        generation++
    }

    private suspend fun call(method: String, path: String, body: JSONObject?, idempotencyKey: String?, auth: Boolean, invalidateOnStatus: Boolean): JSONObject {
        // Captured before sending. A 401 from a call started under an older session must not end a
        // newer one.
        val startedIn = generation
        val builder = Request.Builder().url(if (path.startsWith("http")) path else baseUrl.trimEnd('/') + path)
        // With no token held, the call goes out unsigned rather than failing.
        if (auth) accessToken?.let { builder.header("Authorization", "Bearer $it") }
        // An empty key counts as no key.
        if (!idempotencyKey.isNullOrEmpty()) builder.header("Idempotency-Key", idempotencyKey)
        // A null body suits GET and DELETE; OkHttp rejects a POST without one.
        if (body != null) builder.method(method, body.toString().toRequestBody("application/json".toMediaType())) else builder.method(method, null)
        // The blocking execute runs on the IO dispatcher, off the caller's thread.
        return withContext(Dispatchers.IO) {
            http.newCall(builder.build()).execute().use { response ->
                val text = response.body.string()
                // A blank body reads as an empty object; a body that is not JSON throws
                // JSONException.
                val json = if (text.isBlank()) JSONObject() else JSONObject(text)
                if (!response.isSuccessful) {
                    // The session ends only when the caller asked for it and no clearSession
                    // happened since the call began.
                    if (response.code == 401 && invalidateOnStatus && generation == startedIn) clearSession()
                    // The server's "error" text when present, else for example "Request failed
                    // (500)".
                    throw RequestException(json.optString("error").ifEmpty { "Request failed (${response.code})" })
                }
                json
            }
        }
    }

    /** Reads picked files (content:// URIs) for uploads; the start hands over the app's resolver. */
    @Volatile var contentResolver: android.content.ContentResolver? = null

    /** A GET of path started on a decompiled frame's continuation (PortfolioRefresher): the reply or COROUTINE_SUSPENDED. */
    fun fetch(path: String, continuation: kotlin.coroutines.Continuation<Any?>, auth: Boolean): Any? =
        (suspend { get(path, auth) }).startCoroutineUninterceptedOrReturn(continuation)

    /** The upload's time-out (ms), as the post sheet hands it to fetch(uri, ...). */
    val uploadMode: Long get() = timeout

    /** The backend the upload goes to, as the post sheet hands it to fetch(uri, ...). */
    val uploadScope: String get() = baseUrl

    /** Uploads the picked file at uri (at most maxBytes) to the media store, blocking: the stored media ({id, type, url}). */
    fun fetch(uri: android.net.Uri, invalidateOnStatus: Boolean, timeout: Long, baseUrl: String, maxBytes: Int): JSONObject =
        UploadMediaTask(this, uri, invalidateOnStatus, timeout, baseUrl, maxBytes).execute()

    /** The token list at path (a launchpad list), as the price poll compares it with the one shown. */
    suspend fun fetchTokens(path: String, auth: Boolean): JSONObject = get(path, auth)

    /** A GET of path started on a decompiled frame's continuation (ResumableCallState): the reply or COROUTINE_SUSPENDED. */
    fun request(path: String, continuation: kotlin.coroutines.Continuation<Any?>, auth: Boolean): Any? =
        (suspend { get(path, auth) }).startCoroutineUninterceptedOrReturn(continuation)

    /** A signed-in call of method ("GET", "POST", "DELETE" ...) on path, with body when given (ResumableFetchState). */
    suspend fun fetch(method: String, path: String, body: JSONObject?): JSONObject = call(method, path, body, null, true, false)

    /** Drops the cached responses (an account switch loads the account afresh). */
    fun clear() {
        // Without a cache directory there is nothing to drop.
        responseCache?.evictAll()
    }

    /** Writes the cached responses out to disk (after a confirmed change). */
    fun persist() {
        // Without a cache directory this does nothing.
        responseCache?.flush()
    }
}
