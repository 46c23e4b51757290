/*
 * Keys move through these steps in order: generateKeyPair gives each peer an X25519 pair,
 * deriveSymKey turns one's own private key and the peer's public key into a 32-byte key both sides
 * reach on their own, topicOf names the channel after that key, and encrypt and decrypt seal
 * messages under it. Callers hold keys as hex and convert them with toHex and hexToBytes.
 */
package com.valtatix.android.internal.common.crypto

import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.bouncycastle.crypto.digests.SHA256Digest
import org.bouncycastle.crypto.generators.HKDFBytesGenerator
import org.bouncycastle.crypto.params.HKDFParameters
import org.bouncycastle.math.ec.rfc7748.X25519

/**
 * The relay's message crypto: X25519 key pairs, the symmetric key two peers derive from them
 * (HKDF-SHA256 over the shared secret), the topic of a symmetric key (SHA-256 of it), and
 * type-0 envelopes: base64 of 0x00 || 12-byte nonce || ChaCha20-Poly1305 sealed box.
 */
object RelayCrypto {
    /**
     * One shared generator feeds private keys, symmetric keys and nonces.
     */
    private val random = SecureRandom()

    /** A fresh key pair as (private, public), 32 bytes each. */
    fun generateKeyPair(): Pair<ByteArray, ByteArray> {
        val private = ByteArray(X25519.SCALAR_SIZE).also { X25519.generatePrivateKey(random, it) }
        val public = ByteArray(X25519.POINT_SIZE).also { X25519.generatePublicKey(private, 0, it, 0) }
        return private to public
    }

    fun generateSymKey(): ByteArray = ByteArray(32).also { random.nextBytes(it) }

    fun deriveSymKey(selfPrivate: ByteArray, peerPublic: ByteArray): ByteArray {
        val shared = ByteArray(X25519.POINT_SIZE)
        // Self private with peer public yields the same 32 bytes on both sides.
        X25519.calculateAgreement(selfPrivate, 0, peerPublic, 0, shared, 0)
        val out = ByteArray(32)
        // With null salt and info, the output depends only on the shared secret.
        HKDFBytesGenerator(SHA256Digest()).apply { init(HKDFParameters(shared, null, null)) }.generateBytes(out, 0, out.size)
        return out
    }

    fun topicOf(symKey: ByteArray): String = MessageDigest.getInstance("SHA-256").digest(symKey).toHex()

    fun encrypt(symKey: ByteArray, plaintext: String): String {
        // A fresh nonce is drawn on each call and carried in the envelope, so decrypt reads it
        // back.
        val nonce = ByteArray(NONCE_SIZE).also { random.nextBytes(it) }
        val cipher = Cipher.getInstance("ChaCha20-Poly1305")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(symKey, "ChaCha20"), IvParameterSpec(nonce))
        val sealed = cipher.doFinal(plaintext.toByteArray(Charsets.UTF_8))
        // Example: a 5-byte plaintext seals to 21 bytes (16-byte tag), so the envelope is 1 + 12 +
        // 21 = 34 bytes before base64.
        return Base64.getEncoder().encodeToString(byteArrayOf(TYPE_0) + nonce + sealed)
    }

    fun decrypt(symKey: ByteArray, envelope: String): String {
        val bytes = Base64.getDecoder().decode(envelope)
        // An empty or non-type-0 envelope throws IllegalArgumentException, and a wrong key or
        // altered bytes fail the tag check in doFinal.
        require(bytes.isNotEmpty() && bytes[0] == TYPE_0) { "Unsupported envelope type" }
        val nonce = bytes.copyOfRange(1, 1 + NONCE_SIZE)
        val cipher = Cipher.getInstance("ChaCha20-Poly1305")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(symKey, "ChaCha20"), IvParameterSpec(nonce))
        return String(cipher.doFinal(bytes, 1 + NONCE_SIZE, bytes.size - 1 - NONCE_SIZE), Charsets.UTF_8)
    }

    private const val TYPE_0: Byte = 0
    private const val NONCE_SIZE = 12
}

fun ByteArray.toHex(): String = joinToString("") { "%02x".format(it) }

/**
 * Odd-length input leaves a one-digit last chunk, and a non-hex character throws
 * NumberFormatException.
 */
fun String.hexToBytes(): ByteArray = chunked(2).map { it.toInt(16).toByte() }.toByteArray()
