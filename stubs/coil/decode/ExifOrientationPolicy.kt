// Stand-in for Coil's coil.decode.ExifOrientationPolicy (io.coil-kt, not served here): when the
// decoder reads EXIF orientation data.
package coil.decode

enum class ExifOrientationPolicy {
    IGNORE,
    RESPECT_PERFORMANCE,
    RESPECT_ALL,
}
