package app.wallet

/**
 * A person in the app state; agent marks an agent account.
 */
data class Person(
    @JvmField val id: String,
    @JvmField val name: String,
    val handle: String,
    val image: String?,
    val agent: Boolean
) {
    /** The image under the names the rows read it by. */
    val imageUrl: String? get() = image
    val avatarUrl: String? get() = image
    val avatar: String? get() = image
}
