// Stand-in for Coil's ExceptionCatchingSource (coil.decode.BitmapFactoryDecoder, io.coil-kt, not
// served here): BitmapFactory swallows read errors, so the source keeps the last one for the decoder
// to rethrow.
package app.decode

import okio.Buffer
import okio.ForwardingSource
import okio.Source

class ImageSourceHolder(delegate: Source) : ForwardingSource(delegate) {
    var exception: Exception? = null
        private set

    override fun read(sink: Buffer, byteCount: Long): Long {
        try {
            return super.read(sink, byteCount)
        } catch (e: Exception) {
            exception = e
            throw e
        }
    }
}
