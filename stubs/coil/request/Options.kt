// Stand-in for Coil's coil.request.Options (io.coil-kt, not served here): the settings one image
// decode runs with (only the fields the decoder reads).
package coil.request

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ColorSpace
import coil.size.Scale
import coil.size.Size

class Options(
    val context: Context,
    val config: Bitmap.Config = Bitmap.Config.ARGB_8888,
    val colorSpace: ColorSpace? = null,
    val size: Size = Size.ORIGINAL,
    val scale: Scale = Scale.FIT,
    val allowInexactSize: Boolean = false,
    val allowRgb565: Boolean = false,
    val premultipliedAlpha: Boolean = true,
)
