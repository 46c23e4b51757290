package app.wallet

import android.net.Uri
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.CancellationException

/** Polls the holder data of one asset until it is neither refreshing nor waiting, at most 20 times. */
internal suspend fun WalletViewModel.fetchTokenHolders(asset: String, requestGeneration: Int) {
    try {
        var attempt = 0
        // At most 20 requests. After 20 non-final replies the total wait is 400+800+1500+17×2500 =
        // 45200 ms.
        while (attempt < 20) {
            val body = api.getJson("/api/token-holders?asset=${Uri.encode(asset)}", keepAlive = true) as JSONObject
            body.validateHoldersResponse(asset)
            // A newer request generation supersedes this poll.
            if (requestGeneration != generation) return
            // Compare-and-set retry: each pass rebuilds from a fresh snapshot so concurrent writes
            // to holders are not lost.
            while (true) {
                val current = holders.value
                val updated = current.toMutableMap()
                val previous = updated[asset]
                // An entry that already has fetchedAt is not replaced by one without it.
                val staleIncomplete = body.isNull("fetchedAt") && previous != null && !previous.isNull("fetchedAt")
                if (!staleIncomplete) {
                    // Removing before re-inserting moves the key to the end of insertion order, so
                    // the cap below evicts the least recently written assets first, keeping at
                    // most 16.
                    updated.remove(asset)
                    updated[asset] = body
                    while (updated.size > 16) updated.remove(updated.keys.first())
                }
                if (holders.compareAndSet(current, updated)) break
            }
            // Stop once the server is neither refreshing nor waiting.
            if (!body.optBoolean("refreshing") && !body.optBoolean("waiting")) return
            delay(when (attempt) { 0 -> 400L; 1 -> 800L; 2 -> 1500L; else -> 2500L })
            attempt++
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Keep any cached entry; otherwise store an error placeholder.
        if (holders.value[asset] == null) holders.update {
            it + (asset to JSONObject()
                .put("asset", asset)
                .put("holders", JSONArray())
                .put("error", "Holder data temporarily unavailable")
                .put("refreshing", false))
        }
    } finally {
        // Only the current generation clears the in-flight marker.
        if (requestGeneration == generation) inFlight -= asset
    }
}
