package app.accounts

/**
 * Existing user metadata that conflicts with the metadata submitted during user creation.
 *
 * @property embeddedWalletAddress Any existing embedded wallet address.
 * @property farcasterEmbeddedAddress Any existing Farcaster embedded address.
 * @property displayName Any existing display name.
 * @property oAuthUserInfo Any existing OAuth user info.
 */
data class ConflictingUserMetadata(
    val embeddedWalletAddress: String? = null,
    val farcasterEmbeddedAddress: String? = null,
    val displayName: String? = null,
    val oAuthUserInfo: Map<String, Any>? = null
)
