// Stand-in for Jetpack Compose's Painter (androidx.compose.ui.graphics.painter.Painter) and the
// painters the app gets: a vector painter (rememberVectorPainter) and a resource painter
// (painterResource, in ui.res). A painter only names what it would paint.
package androidx.compose.ui.graphics.painter

abstract class Painter {
    /** What the painter shows, for the tree dump. */
    open val description: String get() = javaClass.simpleName
    /**
     * Prints the description; Compose's Painter keeps Object's toString.
     */
    override fun toString() = description
}

class BitmapPainter(val image: androidx.compose.ui.graphics.ImageBitmap) : Painter()
