// Stand-in for Coil's ExifInterfaceInputStream (coil.decode.ExifUtils, io.coil-kt, not served
// here): ExifInterface trusts available(), which a network or peeked stream under-reports, so this
// wrapper claims a large amount until the end of the stream is seen.
package app.decode

import java.io.InputStream

class ExifInputStream(private val delegate: InputStream) : InputStream() {
    private var availableBytes = 1024 * 1024 * 1024

    override fun read() = interceptBytesRead(delegate.read())

    override fun read(b: ByteArray) = interceptBytesRead(delegate.read(b))

    override fun read(b: ByteArray, off: Int, len: Int) = interceptBytesRead(delegate.read(b, off, len))

    override fun skip(n: Long) = delegate.skip(n)

    override fun available() = availableBytes

    override fun close() = delegate.close()

    private fun interceptBytesRead(bytesRead: Int): Int {
        if (bytesRead == -1) availableBytes = 0
        return bytesRead
    }
}
