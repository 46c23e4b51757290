// Stand-in for Coil's coil.decode.DecodeResult (io.coil-kt, not served here): the decoded drawable
// and whether it differs from the source size.
package app.decode

import android.graphics.drawable.Drawable

class ImageResult(val drawable: Drawable, val isSampled: Boolean)
