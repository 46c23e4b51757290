// Stands in for the BLAKE2b-256 digest the bundled sign SDK hashes extrinsics with, over
// BouncyCastle's Blake2bDigest; finish takes the output offset first.
package hashing

import org.bouncycastle.crypto.digests.Blake2bDigest

class HashDigest {
    private val digest = Blake2bDigest(256)

    val digestSize: Int
        get() = digest.digestSize

    fun reset() = digest.reset()

    fun update(input: ByteArray, offset: Int, length: Int) = digest.update(input, offset, length)

    fun finish(offset: Int, out: ByteArray): Int = digest.doFinal(out, offset)
}
