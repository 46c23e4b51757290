package app.wallet

/** Whose draft a post draft is: the account id ("guest" when signed out). */
data class DraftIdentity(val account: String)

/**
 * The post drafts kept while their screens are away, by whose they are, at most 8 (CacheOnDispose
 * evicts the oldest); activeAccount is the account signed in now, the only one whose drafts are stored.
 */
class DraftCache(private val currentAccount: () -> String) {
    /**
     * Insertion order is kept, so the first entry is always the oldest draft and the first to go.
     */
    val entries = LinkedHashMap<DraftIdentity, PostDraft>()
    val activeAccount: String get() = currentAccount()
}
