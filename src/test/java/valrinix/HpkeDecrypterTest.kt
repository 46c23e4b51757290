package valrinix

import java.util.Base64
import org.bouncycastle.crypto.InvalidCipherTextException
import org.bouncycastle.crypto.hpke.HPKE
import org.bouncycastle.crypto.util.PublicKeyFactory
import org.junit.Assert.assertEquals
import org.junit.Test

class HpkeDecrypterTest {
    private val b64 = Base64.getEncoder()

    // What the wallet backend does: seal the authorization key to the published public key.
    private fun seal(publicKeyBase64: String, plaintext: ByteArray): Pair<String, String> {
        val hpke = HPKE(HPKE.mode_base, HPKE.kem_P256_SHA256, HPKE.kdf_HKDF_SHA256, HPKE.aead_CHACHA20_POLY1305)
        val recipient = PublicKeyFactory.createKey(Base64.getDecoder().decode(publicKeyBase64))
        val (ciphertext, encapsulated) = hpke.seal(recipient, ByteArray(0), ByteArray(0), plaintext, null, null, null)
        return b64.encodeToString(ciphertext) to b64.encodeToString(encapsulated)
    }

    @Test
    fun decryptsTheAuthorizationKeySealedToItsPublicKey() {
        val decrypter = HpkeDecrypter()
        val (ciphertext, encapsulated) = seal(decrypter.publicKey, "authorization-key-pkcs8".toByteArray())
        assertEquals("authorization-key-pkcs8", decrypter.decrypt(ciphertext, encapsulated))
    }

    @Test(expected = InvalidCipherTextException::class)
    fun rejectsACiphertextSealedToAnotherKey() {
        val (ciphertext, encapsulated) = seal(HpkeDecrypter().publicKey, "secret".toByteArray())
        HpkeDecrypter().decrypt(ciphertext, encapsulated)
    }
}
