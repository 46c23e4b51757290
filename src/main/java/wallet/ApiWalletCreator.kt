package wallet

import app.wallet.client.WalletApiClient
import app.wallet.crud.ReadWalletRequest
import app.wallet.embedded.ChainType
import logging.Logger

/**
 * Creates a user-controlled server wallet through the signed wallet API: the wallet service makes
 * the Ethereum wallet and answers its address. The access token comes from the session the
 * client's signer holds.
 *
 * @param apiClient The wallet API client.
 * @param clock The SDK logger (the DI graph hands it under this name).
 */
class ApiWalletCreator internal constructor(
    private val apiClient: WalletApiClient,
    private val clock: Logger,
) : WalletCreator {
    override suspend fun create(path: String, userId: String): Result<EmbeddedWallet> {
        // When no tokens can be had, the token error is returned before any wallet call is made.
        val tokens = apiClient.encryptor.accessTokenProvider.fetchAuthTokens().getOrElse { return Result.failure(it) }
        // Read failures pass through unchanged; on success "m/44'/60'/0'/0/3" gives index 3, and a
        // path without a numeric tail gives 0.
        return apiClient.readWallet(ReadWalletRequest("ethereum"), tokens.accessToken).map { wallet ->
            clock.debug("Created server wallet ${wallet.id}")
            // The wallet sits at the index the HD path ends with; userId is the primary address.
            EmbeddedWallet(wallet.address, ChainType.Ethereum, path.substringAfterLast('/').toIntOrNull() ?: 0, userId)
        }
    }
}
