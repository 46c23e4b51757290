package app.wallet

/**
 * One page of a paged list; cursor is null when no further page is known and at defaults to 0.
 */
data class Page(
    val items: List<Any> = emptyList(),
    val cursor: String? = null,
    val total: Int = 0,
    val loading: Boolean = false,
    val error: String? = null,
    val at: Long = 0L
)
