package valrinix

import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import org.bouncycastle.crypto.AsymmetricCipherKeyPair
import org.bouncycastle.crypto.InvalidCipherTextException
import org.bouncycastle.crypto.hpke.HPKE
import org.bouncycastle.crypto.util.SubjectPublicKeyInfoFactory

/**
 * Thin wrapper around the BouncyCastle HPKE implementation that supports the cipher suite required
 * to decrypt the authorization key.
 */
@OptIn(ExperimentalEncodingApi::class)
internal class HpkeDecrypter {

    // Base mode with DHKEM(P-256, HKDF-SHA256), HKDF-SHA256 and ChaCha20-Poly1305.
    private val hpkeSuite =
        HPKE(HPKE.mode_base, HPKE.kem_P256_SHA256, HPKE.kdf_HKDF_SHA256, HPKE.aead_CHACHA20_POLY1305)
    /**
     * The key pair is made once per instance, so only ciphertexts sealed to this instance's
     * publicKey can be opened.
     */
    private val keyPair: AsymmetricCipherKeyPair =
        hpkeSuite.generatePrivateKey()

    private companion object {
        private val EMPTY_INFO = ByteArray(0)
        private val EMPTY_BUFFER = ByteArray(0)
    }

    /**
     * Base64-encoded public key corresponding to the private key held by this decrypter.
     */
    val publicKey : String =
        Base64.encode(SubjectPublicKeyInfoFactory.createSubjectPublicKeyInfo(keyPair.public).encoded)

    /**
     * A ciphertext that fails the ChaCha20-Poly1305 tag check throws here rather than returning
     * garbage.
     */
    @Throws(InvalidCipherTextException::class)
    fun decrypt(ciphertextBase64: String, encapsulatedKeyBase64: String): String {
        // Base64 decode
        val ciphertextBinary = Base64.decode(ciphertextBase64)
        val encapsulatedBinary = Base64.decode(encapsulatedKeyBase64)

        // The empty info must match what the sender used, or the derived key differs and open
        // fails.
        val hlopContext = hpkeSuite.setupBaseR(encapsulatedBinary, keyPair, EMPTY_INFO)
        // The empty buffer is the associated data; the plaintext is read as UTF-8 text.
        return String(hlopContext.open(
            EMPTY_BUFFER, ciphertextBinary), Charsets.UTF_8)
    }
}
