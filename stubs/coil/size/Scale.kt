// Stand-in for Coil's coil.size.Scale (io.coil-kt, not served here): how an image is fit into the
// requested size, filling it or fitting inside it.
package coil.size

enum class Scale {
    FILL,
    FIT,
}
