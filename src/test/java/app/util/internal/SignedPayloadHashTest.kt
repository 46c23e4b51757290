package app.util.internal

import com.valtatix.sign.engine.model.tvf.PolkadotSignTransaction
import org.bouncycastle.crypto.digests.Blake2bDigest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SignedPayloadHashTest {
    // Alice's well-known dev account: generic Substrate address (prefix 42) and its public key.
    private val alice = "5GrwvaEF5zXb26Fz9rcQpDWS57CtERHpNehXCPcNoHGKutQY"
    private val alicePublicKey = "d43593c715fdd31c61141abd04a99fd6822c8558854ccde39a5684e7a56da27d"
    private val bobPublicKey = "8eaf04151687736326c9fea17e25fc5287613693c912909cb226aa4794f26a48"
    /**
     * The signature is 64 bytes of 0x11; only its length and place matter here.
     */
    private val signature = "11".repeat(64)

    private fun hex(text: String) = text.chunked(2).map { it.toInt(16).toByte() }.toByteArray()

    private fun blake2b256(bytes: ByteArray): String {
        val digest = Blake2bDigest(256)
        digest.update(bytes, 0, bytes.size)
        val out = ByteArray(32)
        digest.doFinal(out, 0)
        return out.joinToString("") { "%02x".format(it) }
    }

    @Test
    fun hashesTheSignedExtrinsicBuiltFromTheRequestAndTheWalletSignature() {
        val payload = PolkadotSignTransaction.TransactionPayload(
            a = "0x0503" + bobPublicKey + "0700e8764817",
            f = "0x4502",
            g = "0x05",
            h = "0x64",
            k = alice,
            l = 4,
        )
        // The signature here has a 0x prefix, and the second test's does not; both are accepted.
        val hash = CommonHelpers.signedPayloadHash(
            PolkadotSignTransaction.SignatureResponse("0x$signature"),
            PolkadotSignTransaction.RequestParams(null, payload),
        )

        // Body: signer (00 + public key), signature type 00 for prefix 42, signature, era, nonce, tip
        // 100 as compact (91 01), a zero byte, then the call with 00 put before the destination.
        val body = "00" + alicePublicKey + "00" + signature + "4502" + "05" + "9101" + "00" +
            "050300" + bobPublicKey + "0700e8764817"
        // 145 body bytes plus the version byte: 146 as a two-byte compact (49 02), then version 4 | 0x80.
        assertEquals(145, body.length / 2)
        // 146 × 4 + 1 = 585 = 0x0249, written little-endian as 49 02. The tip works the same way:
        // 100 × 4 + 1 = 401 = 0x0191, giving 91 01.
        assertEquals(blake2b256(hex("4902" + "84" + body)), hash)
    }

    @Test
    fun writesAnImmortalEraAsOneZeroByteAndATipOf2To30InTheBigIntegerMode() {
        val payload = PolkadotSignTransaction.TransactionPayload("0x0000", "0x00", "0", "0x40000000", alice, 4)
        val hash = CommonHelpers.signedPayloadHash(
            PolkadotSignTransaction.SignatureResponse(signature),
            PolkadotSignTransaction.RequestParams(alice, payload),
        )

        // Tip 2^30: (4 - 4) << 2 | 3, then its four little-endian bytes.
        val body = "00" + alicePublicKey + "00" + signature + "00" + "00" + "0300000040" + "00" + "0000"
        // 108 body bytes plus the version byte: 109 as a two-byte compact (b5 01).
        assertEquals(108, body.length / 2)
        // 109 × 4 + 1 = 437 = 0x01b5, written little-endian as b5 01.
        assertEquals(blake2b256(hex("b501" + "84" + body)), hash)
    }

    @Test
    fun givesNullWhenTheAddressHoldsNoPublicKey() {
        // An address that holds no public key gives null instead of throwing.
        val payload = PolkadotSignTransaction.TransactionPayload("0x0000", "00", "0", null, "1111", 4)
        assertNull(
            CommonHelpers.signedPayloadHash(
                PolkadotSignTransaction.SignatureResponse("0x$signature"),
                PolkadotSignTransaction.RequestParams(null, payload),
            )
        )
    }
}
