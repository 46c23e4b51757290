// Stand-in for the R8-merged class support.MultiAdapter as CommonHelpers.createCmac uses it (Tink's
// Conscrypt AES-CMAC): built from a key and a provider it is a Mac over the provider's "AESCMAC"
// javax.crypto.Mac (16-byte tags); built as kind 12 from (fallback, native) it computes with the
// native Mac and falls back to the pure-Java one when the native call fails.
package support

import com.google.crypto.tink.Mac
import java.security.GeneralSecurityException
import java.security.MessageDigest
import java.security.Provider
import javax.crypto.spec.SecretKeySpec

class MultiAdapter private constructor(
    private val key: ByteArray?,
    private val provider: Provider?,
    private val fallback: Mac?,
    private val native: Mac?,
) : Mac {
    constructor(key: ByteArray, provider: Provider) : this(key.clone(), provider, null, null)

    @Suppress("UNUSED_PARAMETER")
    constructor(kind: Int, fallback: Mac, native: Mac) : this(null, null, fallback, native)

    override fun computeMac(data: ByteArray): ByteArray {
        if (native != null) {
            return try {
                native.computeMac(data)
            } catch (e: GeneralSecurityException) {
                fallback!!.computeMac(data)
            }
        }
        val mac = javax.crypto.Mac.getInstance("AESCMAC", provider)
        mac.init(SecretKeySpec(key, "AES"))
        return mac.doFinal(data)
    }

    override fun verifyMac(mac: ByteArray, data: ByteArray) {
        if (!MessageDigest.isEqual(mac, computeMac(data))) {
            throw GeneralSecurityException("invalid MAC")
        }
    }
}
