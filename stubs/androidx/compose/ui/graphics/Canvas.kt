// Stand-in for Jetpack Compose's Canvas, ImageBitmap and their Android bridges
// (androidx.compose.ui.graphics: Canvas, AndroidCanvas_androidKt.nativeCanvas, asImageBitmap).
@file:JvmName("AndroidCanvas_androidKt")

package androidx.compose.ui.graphics

/** The Canvas type DrawScope's draw context hands out; `nativeCanvas` is the Android canvas. */
interface Canvas

/**
 * A Canvas that is not an AndroidCanvas gets a new blank canvas here; Compose's cast throws.
 */
val Canvas.nativeCanvas: android.graphics.Canvas
    get() = (this as? AndroidCanvas)?.internalCanvas ?: android.graphics.Canvas()

class AndroidCanvas(val internalCanvas: android.graphics.Canvas) : Canvas

/** An image drawn by Image/Canvas callers (only the type is needed). */
interface ImageBitmap

class AndroidImageBitmap(val bitmap: android.graphics.Bitmap) : ImageBitmap

fun android.graphics.Bitmap.asImageBitmap(): ImageBitmap = AndroidImageBitmap(this)
