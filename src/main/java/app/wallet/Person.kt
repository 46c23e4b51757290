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
)
