// Stand-in for Coil's coil.size.Size and coil.size.Dimension (io.coil-kt, not served here): the
// requested image size, each side a pixel count or undefined.
package coil.size

data class Size(val width: Dimension, val height: Dimension) {
    companion object {
        /** The image's own size. */
        @JvmField
        val ORIGINAL = Size(Dimension.Undefined, Dimension.Undefined)
    }
}

sealed class Dimension {
    data class Pixels(val px: Int) : Dimension() {
        init {
            require(px > 0) { "px must be > 0." }
        }
    }

    object Undefined : Dimension()
}
