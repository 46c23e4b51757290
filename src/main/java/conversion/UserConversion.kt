/*
 * Turns a user response from the auth session layer into the SDK's public user type. toUser copies
 * the id and MFA methods, then maps each linked account through toLinkedAccount. toLinkedAccount
 * copies the fields of each known kind into the public class of the same kind and drops unknown
 * kinds. Wallet accounts go on to toWalletAccount, which picks the chain and decides whether the
 * wallet is embedded.
 */
package conversion

import app.accounts.CustomAuthAccount
import app.accounts.DiscordOAuthAccount
import app.accounts.EmailAccount
import app.accounts.EmbeddedEthereumWalletAccount
import app.accounts.EmbeddedSolanaWalletAccount
import app.accounts.ExternalWalletAccount
import app.accounts.GoogleOAuthAccount
import app.accounts.LinkedAccount
import app.accounts.PasskeyAccount
import app.accounts.PhoneAccount
import app.accounts.TelegramAccount
import app.accounts.TwitterOAuthAccount
import app.auth2.InternalPrivyUser
import app.wallet.embedded.ChainType
import auth.session.CustomAuth
import auth.session.EmailAddressAccount
import auth.session.PhoneNumberAccount
import auth.session.PrivyUserResponse
import auth.session.UnknownAccount
import auth.session.WalletAccount

/**
 * The SDK's user from a user response: each linked account in its public form (accounts of an
 * unknown kind are left out) and the MFA methods as sent.
 */
fun toUser(response: PrivyUserResponse): InternalPrivyUser =
    InternalPrivyUser(
        id = response.id,
        linkedAccounts = ArrayList(response.linkedAccounts.mapNotNull { toLinkedAccount(it) }),
        mfaMethods = ArrayList(response.mfaMethods),
    )

/**
 * Returns null for UnknownAccount and for any subtype not listed, and toUser's mapNotNull then
 * drops those. Names such as GoogleOAuthAccount exist in both account packages, so the source side
 * is spelled out in full.
 */
private fun toLinkedAccount(account: auth.session.LinkedAccount): LinkedAccount? = when (account) {
    is CustomAuth -> CustomAuthAccount(account.customUserId, account.firstVerifiedAt, account.latestVerifiedAt)
    is EmailAddressAccount -> EmailAccount(account.emailAddress)
    is PhoneNumberAccount -> PhoneAccount(account.phoneNumber)
    is auth.session.GoogleOAuthAccount ->
        GoogleOAuthAccount(account.subject, account.email, account.name, account.firstVerifiedAt, account.latestVerifiedAt)
    is auth.session.TwitterOAuthAccount ->
        TwitterOAuthAccount(
            account.subject, account.username, account.name, account.email, account.profilePictureUrl,
            account.firstVerifiedAt, account.latestVerifiedAt,
        )
    is auth.session.DiscordOAuthAccount ->
        DiscordOAuthAccount(account.subject, account.username, account.email, account.firstVerifiedAt, account.latestVerifiedAt)
    is auth.session.TelegramAccount ->
        TelegramAccount(
            account.telegramUserId, account.firstName, account.lastName, account.username, account.photoUrl,
            account.firstVerifiedAt, account.latestVerifiedAt,
        )
    is auth.session.PasskeyAccount ->
        PasskeyAccount(
            account.credentialId, account.authenticatorName, account.createdWithBrowser, account.createdWithOs,
            account.createdWithDevice, account.publicKey, account.enrolledInMfa, account.verifiedAt,
            account.firstVerifiedAt, account.latestVerifiedAt,
        )
    is WalletAccount -> toWalletAccount(account)
    is UnknownAccount -> null
    else -> null
}

/**
 * Embedded wallets carry an HD wallet index; a wallet without one is an external wallet.
 */
private fun toWalletAccount(account: WalletAccount): LinkedAccount {
    // Only "solana", in any letter case, selects Solana. Any other value, "ethereum" or an
    // unlisted chain alike, falls to Ethereum.
    val chainType = if (account.chainType.equals("solana", ignoreCase = true)) ChainType.Solana else ChainType.Ethereum
    // Only a null index makes an external wallet, so index 0 still means an embedded wallet.
    val hdWalletIndex = account.hdWalletIndex
        ?: return ExternalWalletAccount(
            account.address, chainType, account.chainId, account.walletClientType, account.connectorType,
            account.firstVerifiedAt, account.latestVerifiedAt,
        )
    // A missing imported flag counts as not imported.
    val imported = account.imported ?: false
    // Example: chainType "Solana", hdWalletIndex 0 and imported null give an
    // EmbeddedSolanaWalletAccount with index 0 and imported false.
    return when (chainType) {
        ChainType.Solana ->
            EmbeddedSolanaWalletAccount(account.id, account.address, account.chainId, account.recoveryMethod, hdWalletIndex, imported)
        ChainType.Ethereum ->
            EmbeddedEthereumWalletAccount(account.id, account.address, account.chainId, account.recoveryMethod, hdWalletIndex, imported)
    }
}
