// Stand-in for Coil's ExifData (coil.decode.ExifUtils, io.coil-kt, not served here): the rotation
// and mirroring EXIF asks for.
package app.decode

class ImageOrientation(val rotationDegrees: Int, val isFlipped: Boolean) {
    companion object {
        @JvmField
        val NONE = ImageOrientation(0, false)
    }
}
