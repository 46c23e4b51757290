package app.signer

import logging.Logger
import oauth.OtpService
import valrinix.PersistedUserSignerKey
import valrinix.SignerKeyRepository

/** The user's signer: its key store and the logger sign-out reports to. */
class UserSignerRepository(
    val logger: Logger,
    val otpService: OtpService,
) : SignerKeyRepository {
    /** The signer key held for the session while it has not expired. */
    override suspend fun getSignerKey(userId: String, accessToken: String): Result<PersistedUserSignerKey> {
        val key = otpService.signerKey
        // A key whose expiry equals the current time already counts as expired. A missing key
        // fails the same way.
        return if (key != null && key.expiresAtMs > System.currentTimeMillis()) {
            Result.success(key)
        } else {
            Result.failure(IllegalStateException("No unexpired signer key is held for the user."))
        }
    }
}
