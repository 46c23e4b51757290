// Stand-in for Coil's DecodeUtils paint (coil.decode, io.coil-kt, not served here): the paint a
// rotated or mirrored bitmap is redrawn with.
package app.decode

import android.graphics.Paint

object ImageConstants {
    val paint = Paint(Paint.DITHER_FLAG or Paint.FILTER_BITMAP_FLAG)
}
