package app.wallet

/** Token swipe feed loop: waits 30 s, then refreshes the feed every 30 s. */
class TokenPollLoop(private val api: TokenViewModel) {
    suspend fun run() {
        var firstPass = true
        while (true) {
            // The first pass only waits, so the first feed load happens 30 s after start.
            if (firstPass) { kotlinx.coroutines.delay(30_000L); firstPass = false; continue }
            api.loadFeed("swipe", "/api/nadfun/tokens?sort=cap&limit=24", "tokens")
            kotlinx.coroutines.delay(30_000)
        }
    }
}
