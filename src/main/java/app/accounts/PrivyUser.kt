/*
 * Exposes the signed-in user as a live view over the shared auth session: each property getter
 * reads internalAuthManager.state when called, so values follow the session and fall back to empty
 * or null whenever it is not Authenticated. Linked accounts feed both the derived account infos
 * and the embedded wallet list, which walletFactory builds around the primary embedded wallet.
 * Creating a wallet goes through the coordinator, then refreshes tokens, then searches the rebuilt
 * wallet list for the new address. Equality, hashing and the text form are all computed from that
 * same live state rather than from stored fields.
 */
package app.accounts

import app.auth2.AuthState as InternalAuthState
import app.auth2.PrivyAuthSession as InternalAuthManager
import app.accounts.LinkedAccount
import app.errors.GenericException
import logging.Logger as SdkLogger
import app.mapping.embeddedWalletAccounts
import app.mapping.embeddedWalletDescriptor
import app.mapping.findPrimaryEmbeddedWallet
import app.mapping.toLinkedAccountInfo
import app.mfa.toMfaMethod
import app.refresh.TokenRefresher
import app.wallet.Wallet
import app.wallet.embedded.EmbeddedWalletCoordinator
import app.wallet.factory.WalletFactory

/**
 * The authenticated user, granting access to the user's information, linked accounts, and embedded wallets.
 */
class PrivyUser internal constructor(
    private val internalAuthManager: InternalAuthManager,
    private val walletFactory: WalletFactory,
    lifecycleOwner: androidx.lifecycle.T_2,
    private val embeddedWalletManager: EmbeddedWalletCoordinator,
    tokenRefresher: TokenRefresher,
    private val clock: SdkLogger,
    lazyId: Lazy<*>,
    lazyLinkedAccounts: Lazy<*>,
    lazyMfaMethods: Lazy<*>,
) {
    /**
     * The unique identifier for the user.
     */
    val id: String
        get() = internalAuthManager.state.value.let {
            (it as? InternalAuthState.Authenticated)?.session?.userInfo?.id ?: ""
        }

    /**
     * Empty when the session is not Authenticated or has no user; linkedAccountInfos,
     * embeddedWallets, equality and hashing all start from this value.
     */
    val linkedAccounts: List<LinkedAccount>
        get() = internalAuthManager.state.value.let {
            (it as? InternalAuthState.Authenticated)?.session?.user?.linkedAccounts ?: listOf()
        }

    /**
     * Mapped again on every read, so two reads taken around a session change can return different
     * lists.
     */
    val linkedAccountInfos: List<LinkedAccountInfo>
        get() = linkedAccounts.map { it.toLinkedAccountInfo() }

    /**
     * The empty-list fallback is applied before toMfaMethod, so an unauthenticated state simply
     * maps to an empty list.
     */
    val mfaMethods: List<MfaMethod>
        get() = internalAuthManager.state.value.let {
            (it as? InternalAuthState.Authenticated)?.session?.user?.mfaMethods ?: listOf()
        }.map { it.toMfaMethod() }

    /**
     * The list of embedded wallets created for this user.
     */
    val embeddedWallets: List<Wallet>
        get() = findPrimaryEmbeddedWallet(linkedAccounts)?.let { primaryWallet ->
            embeddedWalletAccounts(linkedAccounts).map { account ->
                walletFactory.createWallet(embeddedWalletDescriptor(account, primaryWallet))
            }
        } ?: emptyList()

    /**
     * Create an embedded wallet for an active session.
     *
     * @return The [Result] with the [Wallet] we created.
     */
    suspend fun createEmbeddedWallet(): Result<Wallet> {
        // A coordinator failure is returned unchanged and no refresh happens; on success the value
        // is the new wallet's address, used below to find the wallet.
        val walletAddress = embeddedWalletManager.createWallet().getOrElse { return Result.failure(it) }
        // The lambda reads embeddedWallets only when invoked, which happens after the token
        // refresh, so the list is built from the session state as it stands after that refresh
        // rather than before it.
        return onEmbeddedWalletCreated(walletAddress) { embeddedWallets }
    }

    suspend fun getAccessToken(): Result<String> {
        // Calls refreshCurrentSession on every request and keeps only the access token; any
        // refresh failure comes back as the Result's failure.
        return internalAuthManager.refreshCurrentSession().map { it.accessToken }
    }

    val identityToken: String?
        get() = when (val state = internalAuthManager.state.value) {
            is InternalAuthState.Authenticated -> {
                // Read from the current session, so the value can change after any refresh.
                state.session.identityToken
            }
            else -> {
                // Any state other than Authenticated yields null, which toString shows as None.
                null
            }
        }

    override fun equals(other: Any?): Boolean {
        return if (other is PrivyUser) {
            // Two instances reading the same session compare equal, and an instance's equality
            // with another can change as the session changes.
            id == other.id &&
                    linkedAccountInfos == other.linkedAccountInfos &&
                    mfaMethods == other.mfaMethods
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        // Combines the same three values equals compares, so equal users hash alike; for example,
        // with hashes h, a and m the result is 31 * (31 * h + a) + m.
        var result = id.hashCode()
        result = 31 * result + linkedAccountInfos.hashCode()
        result = 31 * result + mfaMethods.hashCode()
        return result
    }

    /**
     * Follow-up for a created wallet; getWallets is a supplier so the wallet list is built only
     * after the refresh below has finished.
     */
    internal suspend fun onEmbeddedWalletCreated(
        walletAddress: String,
        getWallets: () -> Iterable<Wallet>
    ): Result<Wallet> {
        // Refresh the user to get the new wallets
        clock.log("New embedded wallet created. Wallet address: $walletAddress")
        // A refresh failure ends the call here, so a wallet the coordinator did create is still
        // reported as a failure.
        val refreshedUser = internalAuthManager.refreshTokens().getOrElse { return Result.failure(it) }
        val embeddedWallets = getWallets()
        // Matched by exact address string; if no wallet in the refreshed list has that address,
        // the result is a GenericException failure.
        val createdWallet = embeddedWallets.find { it.address == walletAddress }
            ?: return Result.failure(GenericException("Failed to create embedded wallet."))
        // Checks the coordinator's own state, not internalAuthManager's; the web view connect step
        // runs only when that state is Authenticated, and the found wallet is returned either way.
        if (embeddedWalletManager.state.value is InternalAuthState.Authenticated) {
            embeddedWalletManager
                .getWebViewWalletConnector()
                .launchOnConnectEmbeddedWallet()
        }
        return Result.success(createdWallet)
    }

    /**
     * Refetch the user data.
     */
    suspend fun refreshUser(): Result<Unit> = internalAuthManager.refreshUser().map { }

    override fun toString(): String {
        // Local helper that turns null into the text None; only the identity token line uses it.
        fun Any?.maybe(): String = this?.toString() ?: "None"
        val userId = id
        // Each subtype gets its own multi-line block; trimIndent drops the blank first and last
        // lines and the shared indentation. The when is used as a value with no else branch, so
        // any new LinkedAccountInfo subtype needs its own branch here.
        val linkedAccountInfos = linkedAccountInfos.map { info ->
            when (info) {
                is LinkedAccountInfo.CustomAuth ->
                    "\n        \n        CustomAuth(\n          User id: ${info.customUserId} \n        )\n         \n      ".trimIndent()
                is LinkedAccountInfo.GoogleOAuth ->
                    "\n        \n        GoogleOAuth(\n          Subject: ${info.subject}\n          Email: ${info.email}\n          Name: ${info.name ?: "N/A"}\n          First Verified At: ${info.firstVerifiedAt}\n          Latest Verified At: ${info.latestVerifiedAt}\n        )\n         \n      ".trimIndent()
                is LinkedAccountInfo.TwitterOAuth ->
                    "\n        \n        TwitterOAuth(\n          Subject: ${info.subject}\n          Username: ${info.username}\n          Name: ${info.name ?: "N/A"}\n          Email: ${info.email ?: "N/A"}\n          Profile Picture URL: ${info.profilePictureUrl ?: "N/A"}\n          First Verified At: ${info.firstVerifiedAt}\n          Latest Verified At: ${info.latestVerifiedAt}\n        )\n         \n      ".trimIndent()
                is LinkedAccountInfo.DiscordOAuth ->
                    "\n        \n        DiscordOAuth(\n          Subject: ${info.subject}\n          Username: ${info.username}\n          Email: ${info.email ?: "N/A"}\n          First Verified At: ${info.firstVerifiedAt}\n          Latest Verified At: ${info.latestVerifiedAt}\n        )\n         \n      ".trimIndent()
                is LinkedAccountInfo.Email ->
                    "\n        \n        Email(\n          address: ${info.address} \n        )\n         \n      ".trimIndent()
                is LinkedAccountInfo.EmbeddedEthereumWallet ->
                    "\n        \n        EthereumWallet(\n          id=${info.id},\n          address=${info.address},\n          hdWalletIndex=${info.hdWalletIndex},\n          chainId=${info.chainId},\n          recoveryMethod=${info.recoveryMethod},\n          imported=${info.imported}\n        )\n        \n      ".trimIndent()
                is LinkedAccountInfo.EmbeddedSolanaWallet ->
                    "\n        \n        SolanaWallet(\n          id=${info.id},\n          address=${info.address},\n          hdWalletIndex=${info.hdWalletIndex},\n          chainId=${info.chainId},\n          recoveryMethod=${info.recoveryMethod},\n          imported=${info.imported}\n        )\n        \n      ".trimIndent()
                is LinkedAccountInfo.ExternalWallet ->
                    "\n        \n        ExternalWallet(\n          address=${info.address},\n          chainId=${info.chainId},\n          chainType=${info.chainType.name},\n          recoveryMethod=${info.recoveryMethod}\n        )\n        \n      ".trimIndent()
                is LinkedAccountInfo.Phone ->
                    "\n\n        SMS(\n          phoneNumber: ${info.phoneNumber},\n        )\n\n      ".trimIndent()
                is LinkedAccountInfo.Telegram ->
                    "\n\n        Telegram(\n          Telegram User ID: ${info.telegramUserId}\n          First Name: ${info.firstName ?: "N/A"}\n          Username: ${info.username ?: "N/A"}\n          First Verified At: ${info.firstVerifiedAt ?: "N/A"}\n          Latest Verified At: ${info.latestVerifiedAt ?: "N/A"}\n        )\n\n      ".trimIndent()
                is LinkedAccountInfo.Passkey ->
                    "\n\n        Passkey(\n          Credential ID: ${info.credentialId}\n          Authenticator Name: ${info.authenticatorName ?: "N/A"}\n          Created With Browser: ${info.createdWithBrowser ?: "N/A"}\n          Created With OS: ${info.createdWithOs ?: "N/A"}\n          Created With Device: ${info.createdWithDevice ?: "N/A"}\n          Public Key: ${info.publicKey ?: "N/A"}\n          Enrolled In MFA: ${info.enrolledInMfa}\n          Verified At: ${info.verifiedAt}\n          First Verified At: ${info.firstVerifiedAt ?: "N/A"}\n          Latest Verified At: ${info.latestVerifiedAt ?: "N/A"}\n        )\n\n      ".trimIndent()
            }
        }
        // Same block layout as the linked accounts, one per method; this when also has no else
        // branch, so each MfaMethod subtype needs a branch.
        val mfaMethods = mfaMethods.map { method ->
            when (method) {
                is MfaMethod.Sms ->
                    "\n\n        SMS MFA(\n          Verified At: ${method.verifiedAt}\n        )\n\n      ".trimIndent()
                is MfaMethod.Totp ->
                    "\n\n        TOTP MFA(\n          Verified At: ${method.verifiedAt}\n        )\n\n      ".trimIndent()
                is MfaMethod.Passkey ->
                    "\n\n        Passkey MFA(\n          Verified At: ${method.verifiedAt}\n        )\n\n      ".trimIndent()
            }
        }
        // Shows only the first ten characters plus an ellipsis: a sixteen-character token prints
        // its first ten characters and then "...", a three-character token prints whole followed
        // by "...", and null prints None.
        val token = identityToken?.take(10)?.plus("...").maybe()
        // The two lists are interpolated through List.toString, so blocks appear inside brackets
        // separated by commas; super.toString gives the class name and the hex of hashCode, which
        // is the overridden value built from the live state.
        return """
    PrivyUser(
      ID: '$userId',

      Linked Accounts:
      $linkedAccountInfos,

      MFA Methods:
      $mfaMethods,

      Instance: ${super.toString()},

      Identity Token: $token
    )
    """.trimIndent()
    }
}
