package valrinix

import app.auth2.AuthUser
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.PKCS8EncodedKeySpec
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import logging.logError

/**
 * Signs a payload using the signer key for the specified user.
 *
 * The signer key is obtained from the signer key repository.
 *
 * @param payload The byte payload to sign (will be SHA-256 hashed internally)
 * @param user The user to get the signer key for
 * @param accessToken Passed to the repository together with the user ID
 * @return Result containing the base64-encoded ECDSA signature on success
 */
@OptIn(ExperimentalEncodingApi::class)
internal suspend fun NativeUserSigner.nativeSignPayload(
    payload: ByteArray,
    user: AuthUser,
    accessToken: String,
): Result<String> {
    // A repository failure is logged and returned as is; no signing is attempted.
    val key =
        signerKeyRepository.getSignerKey(user.id, accessToken).getOrElse {
            logger.logError("NativeUserSigner: Failed to get signer key - ${it.message}")
            return Result.failure(it)
        }

    try {
        // The stored key is base64 of a PKCS#8 encoded EC private key; any other format throws and
        // ends up in the failure result.
        val privateKeyBytes = Base64.decode(key.privateKeyBase64)
        val keySpec = PKCS8EncodedKeySpec(privateKeyBytes)
        val keyFactory = KeyFactory.getInstance("EC")
        val privateKey = keyFactory.generatePrivate(keySpec)
        // SHA256withECDSA hashes the payload itself, so callers pass raw bytes, not a digest.
        val signature = Signature.getInstance("SHA256withECDSA")
        signature.initSign(privateKey)
        signature.update(payload)

        // The signature comes out DER encoded before base64.
        val signatureBytes = Base64.encode(signature.sign())
        logger.debug("NativeUserSigner: Successfully signed payload")

        return Result.success(signatureBytes)
    } catch (e: Exception) {
        logger.logError("NativeUserSigner: Signing failed - ${e.message}")
        return Result.failure(e)
    }
}
