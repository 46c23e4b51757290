/*
 * On dispose, writes the current draft into the owner's draft cache under its key. It does nothing
 * if the effect's disposed flag is already true, if the key's account is not the signed-in user's
 * id (or "guest" without a user), or if the cache's active account differs from the key's account.
 */
package app.wallet

class CacheOnDispose(
    private val owner: TokenViewModel,
    private val cacheKey: DraftIdentity,
    private val isDisposedState: a0.b0_2<*>,
    private val valueState: a0.b0_2<*>
) : androidx.compose.runtime.DisposableEffectResult {
    override fun dispose() {
        if (isDisposedState.value as Boolean) {
            return
        }
        val key = cacheKey
        val value = valueState.value as PostDraft
        val user = owner.currentUserJson()
        val account = if (user == null) {
            "guest"
        } else {
            // Only a null lookup result falls back to "guest".
            JsonUtils2.optStringOr(user, "id", "") ?: "guest"
        }
        if (key.account != account) {
            return
        }
        val cache = owner.draftCache
        val drafts = cache.entries
        val activeAccount = cache.activeAccount
        if (key.account != activeAccount) {
            return
        }
        // Re-insert to mark as most recent, then evict the oldest beyond 8 entries
        drafts.remove(key)
        drafts.put(key, value)
        // For example, 9 entries after the put leads to one removal of the first key, leaving 8.
        while (drafts.size > 8) {
            val oldest = drafts.keys.first()
            drafts.remove(oldest)
        }
    }
}
