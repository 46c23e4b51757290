// Stand-in for Coil's coil.decode.ImageSource (io.coil-kt, not served here): the encoded image's
// bytes and what is known about where they came from.
package coil.decode

import okio.BufferedSource

open class ImageSource(private val source: BufferedSource, private val metadata: Metadata? = null) {
    fun source(): BufferedSource = source

    fun metadata(): Metadata? = metadata

    /** What is known about the origin of the bytes (e.g. an Android resource and its density). */
    abstract class Metadata
}
