package valrinix

import app.accounts.SessionRepository
import logging.Logger

/**
 * Signs wallet payloads on the device with the user's signer key (see nativeSignPayload and
 * signPayloadEntry).
 *
 * @param signerKeyRepository Gives the user's signer key.
 * @param logger Logger for signing outcomes.
 * @param accessTokenProvider Supplies the current access token (see session.withAccessToken).
 */
internal class NativeUserSigner(
    val signerKeyRepository: SignerKeyRepository,
    val logger: Logger,
    val accessTokenProvider: SessionRepository,
)

/** Where the signer key of a user comes from. */
interface SignerKeyRepository {
    /** The signer key of [userId], fetched with [accessToken] when none is held. */
    suspend fun getSignerKey(userId: String, accessToken: String): Result<PersistedUserSignerKey>
}
