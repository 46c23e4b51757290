// Stand-in for Coil's ExifUtils mime-type check (coil.decode, io.coil-kt, not served here): the
// image formats whose EXIF orientation the decoder reads under RESPECT_PERFORMANCE.
package app.decode

object ExifMimeTypes {
    val supported: Set<String> = setOf("image/jpeg", "image/webp", "image/heic", "image/heif")
}
