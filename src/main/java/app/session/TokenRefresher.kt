package app.session

import app.wallet.ApiClient
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONObject

/**
 * The view model's `tokenRefresher`: runs account-bound work one at a time per key (an account
 * switch keyed by the account), and fetches signed-in replies into the view model's reply cache
 * (`cache`, by path, with the time they were fetched).
 */
class TokenRefresher(
    private val api: ApiClient,
    private val cache: MutableMap<String, Pair<Long, JSONObject>>,
) {
    /**
     * One Mutex per key, kept for the object's life. A plain HashMap, so every access goes through
     * its monitor.
     */
    private val locks = HashMap<String, Mutex>()

    /** Runs block while no other block under key runs; a second call with the same key waits for the first. */
    suspend fun d(key: String, block: suspend () -> Unit) {
        // getOrPut runs under the monitor, so two first callers for the same key share one Mutex.
        val lock = synchronized(locks) { locks.getOrPut(key) { Mutex() } }
        lock.withLock { block() }
    }

    /** Fetches url (a backend path) with the session and keeps the reply in the cache under url. */
    suspend fun fetch(url: String): JSONObject {
        val reply = api.get(url, authenticated = true)
        // The time is taken after the reply arrives and marks when the fetch finished.
        synchronized(cache) { cache[url] = System.currentTimeMillis() to reply }
        return reply
    }
}
