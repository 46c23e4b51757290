// Stand-in for Coil's coil.decode.BitmapFactoryDecoder (io.coil-kt, not served here) under the name
// DispatchTask id 4 casts to: the source, options and EXIF policy one BitmapFactory decode uses.
package app.decode

import coil.decode.ExifOrientationPolicy
import coil.decode.ImageSource
import coil.request.Options

class ImageLoadRequest(
    val source: ImageSource,
    val options: Options,
    val exifPolicy: ExifOrientationPolicy = ExifOrientationPolicy.RESPECT_PERFORMANCE,
)
